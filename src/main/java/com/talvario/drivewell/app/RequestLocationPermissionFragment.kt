/*
 * Shows a screen asking for location permission, either during onboarding or outside it, depending
 * on the IS_REGISTRATION argument. onActivityCreated binds the description, the "why" link and the
 * continue button, and fills the description with variant-specific text. The dialog helpers
 * explain the permission, request it through Utils, or open the app's settings page. Each dialog
 * reaches these helpers through the static entry points. onResume moves on once both coarse and
 * fine location are granted, or once the permission dialog has been shown. The back button is
 * consumed, so the user cannot leave this way.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.util.PermissionVariantUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault

class RequestLocationPermissionFragment : DwFragment() {

    /**
     * Fixed analytics screen used for the show and hide logs and for the request event.
     */
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.LOCATION_PERMISSION

    /**
     * Keeps displayAppSettings from stacking a second denied dialog; it is cleared only by that
     * dialog's cancel listener.
     */
    var isDialogVisible = false
    lateinit var whyNeedPermission: TextView
    lateinit var descriptionTextView: TextView
    lateinit var mContinueButton: View
    private var mIsRegistration = false
    /**
     * Set when the permission dialog opens; onResume treats it as enough to leave the screen even
     * if permission was refused.
     */
    var hasShownPermissionDialog = false
    companion object {
        const val TAG = "RequestLocationPermissionFragment"
        private const val IS_REGISTRATION  = "IS_REGISTRATION"
        /**
         * @return new instance of RequestLocationPermissionFragment
         */
        @JvmStatic
        fun newInstance(isRegistration: Boolean): RequestLocationPermissionFragment {
            // Stores the flag under the same key that onActivityCreated reads.
            val args = Bundle()
            args.putBoolean(IS_REGISTRATION, isRegistration)
            val fragment = RequestLocationPermissionFragment()
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun newInstance(): RequestLocationPermissionFragment {
            // Sets no arguments, so the registration flag falls back to the false default given in
            // onActivityCreated.
            val fragment =
                RequestLocationPermissionFragment()

            CLog.v(
                TAG,
                "RequestLocationPermissionFragment newInstance"
            )
            return fragment
        }

        /** entry points for the click and dismiss handlers */
        @JvmStatic
        fun onPermissionDialogClick(fragment: RequestLocationPermissionFragment, view: View) {
            // Each entry point forwards to a private method so outside handlers can call it;
            // onCancelClick only cancels the dialog.
            fragment.showPermissionDialog(view)
        }
        @JvmStatic
        fun onRequestPermissionClick(fragment: RequestLocationPermissionFragment, dialogInterface: DialogInterface, position: Int) {
            fragment.requestFullLocationPermission(dialogInterface, position)
        }
        @JvmStatic
        fun onPermissionDialogDismissed(fragment: RequestLocationPermissionFragment, dialogInterface: DialogInterface) {
            fragment.logForLocationPermissionAddlInfoFlow(false)
        }
        @JvmStatic
        fun onWhyNeedPermissionClick(fragment: RequestLocationPermissionFragment, view: View) {
            fragment.showPermissionDescriptionDialog(view)
        }
        @JvmStatic
        fun onAdditionalInfoDismissed(fragment: RequestLocationPermissionFragment, dialogInterface: DialogInterface) {
            fragment.logAdditionalInfoDialogStatus(false)
        }
        @JvmStatic
        fun onCancelClick(dialogInterface: DialogInterface, position: Int) { dialogInterface.cancel() }
        @JvmStatic
        fun onOpenSettingsClick(fragment: RequestLocationPermissionFragment, dialogInterface: DialogInterface, position: Int) {
            fragment.openAppSettings(dialogInterface, position)
        }
    }

    private fun getPermissionDescription(showDialog: Boolean): String {
        // Returns an empty string when the fragment is not attached to a context.
        val context: Context = context ?: return ""

        val resId = when (PermissionVariantUtils.getConfiguredVariant(context)) {
            "discount" -> {
                if(showDialog) R.string.gps_permission_discount_dialog_description
                else R.string.gps_permission_discount_description
            }
            "mileage" -> {
                if(showDialog) R.string.gps_permission_mileage_dialog_description
                else R.string.gps_permission_mileage_description
            }
            "rewards" -> {
                if(showDialog) R.string.gps_permission_rewards_dialog_description
                else R.string.gps_permission_rewards_description
            }
            else -> {
                if(showDialog) R.string.gps_permission_dialog_description
                else R.string.gps_permission_description
            }
        }

        // Only the dialog strings take the app name as a format argument; the inline strings are
        // read without arguments.
        return if(showDialog) context.getString(resId, context.getString(R.string.app_name))
        else context.getString(resId)
    }

    private fun showPermissionDescriptionDialog(view: View) {
        val message = getPermissionDescription(true)
        val builder  = androidx.appcompat.app.AlertDialog.Builder(mActivity)
        builder.apply {
            setTitle(getString(R.string.gps_permission_dialog_title))
            setMessage(message)
            setPositiveButton(getString(R.string.ok), PermissionDialogClickHandler(2))
            // The positive button and the dismiss listener come from separate handler objects; the
            // "additional info visible" log fires right after show.
            setOnDismissListener(PermissionDismissHandler(this@RequestLocationPermissionFragment, 1))
        }.create().show()
        logAdditionalInfoDialogStatus(true)

    }

    private fun showPermissionDialog(view: View) {
        // Set before the dialog appears, so the next onResume advances even if the user never
        // grants permission.
        hasShownPermissionDialog = true
        logForLocationPermissionAddlInfoFlow(true)
        // Uses the generic dialog text, not the variant-specific one from
        // getPermissionDescription.
        val message = String.format(
            getString(R.string.gps_permission_dialog_description),
            getString(R.string.app_name)
        )
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(getString(R.string.gps_permission_dialog_title))
            .setMessage(message)
            .setPositiveButton(getString(R.string.ok), ProfilePhotoDialogClickHandler(0, this))
            .setOnDismissListener(DwFragmentDismissHandler(this, 1))
            .show()
    }

    private fun displayAppSettings() {
        if (!isDialogVisible) {
            isDialogVisible = true
            val builder =
                androidx.appcompat.app.AlertDialog.Builder(mActivity)
            builder.apply {
                setTitle(getString(R.string.gps_permission_you_denied))
                setMessage(
                    String.format(
                        getString(R.string.gps_permission_you_denied_description),
                        getString(R.string.app_name)
                    )
                )

                setPositiveButton(getString(R.string.gps_permission_settings), DialogDismissClickListener(3, this@RequestLocationPermissionFragment))
                setOnCancelListener { dialogInterface ->
                    run {
                        // Cancelling is the path shown here that reopens the guard for a later
                        // denied dialog.
                        isDialogVisible = false
                        dialogInterface.dismiss()
                    }
                }
            }.create().show()
        }
    }

    private fun logAdditionalInfoDialogStatus(isVisible: Boolean) {
        // Both log helpers record the same custom screen and differ only in the label:
        // "user_requested" here, "flow" below.
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, isVisible, "user_requested", null)
    }

    private fun logForLocationPermissionAddlInfoFlow(isVisible: Boolean) {
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, isVisible, "flow", null)
    }

    private fun requestFullLocationPermission(dialogInterface: DialogInterface, position: Int) {
        // Closes the dialog before the system permission prompt appears, then logs the request.
        dialogInterface.cancel()
        Utils.requestFullLocationPermissions(mActivity)
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION)
    }

    private fun openAppSettings(dialogInterface: DialogInterface, position: Int) {
        // Opens this app's details page in system settings, then cancels the dialog that triggered
        // it.
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.parse("package:" + mActivity.packageName)
        startActivity(intent)
        dialogInterface.cancel()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.gps_permission_fragment
        mTitleResId = R.string.menu_gps_permission
        mShowMenuManualRecord = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The Elvis fallback keeps the flag false when no value comes back.
        mIsRegistration = getArgumentValue(IS_REGISTRATION, false) ?: false

        descriptionTextView = mFragmentView.findViewById(R.id.gps_permission_description)

        whyNeedPermission = mFragmentView.findViewById(R.id.gps_permission_why)
        whyNeedPermission.setOnClickListener(MultiViewClickHandler(6, this))

        mContinueButton = mFragmentView.findViewById(R.id.gps_permission_continue)
        mContinueButton.setOnClickListener(TutorialClickHandler(this, 4))

        mActivity.updateLocationPermissionRequestBalance(-2)

        // Non-dialog variant text, read with no format arguments.
        descriptionTextView.text = getPermissionDescription(false)
    }

    /**
     * Locks back button.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * Send analytics
     */
    private fun logScreenAnalytics(showScreen: Boolean) {
        analyticsLogger.logAnalytics(SCREEN, showScreen)
    }

    override fun onPause() {
        super.onPause()
        /**
         * Send analytics
         */
        CLog.v(TAG, "onPause()")
        // Paired with the visible log in onResume.
        logScreenAnalytics(false)

    }

    override fun onResume() {
        super.onResume()
        /**
         * Send analytics
         */
        CLog.v(TAG, "onResume()")
        logScreenAnalytics(true)

        /** move on if permission is already given or the permission dialog was shown */
        if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_COARSE_LOCATION)
            == PackageManager.PERMISSION_GRANTED
            && ContextCompat.checkSelfPermission(mActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || hasShownPermissionDialog) {
            /** Show either the "Registration" or "SettingsInfo" screens  */
            if (mIsRegistration) {
                // Outside registration, the tab screen opens only when the activity did not show
                // the lockout itself.
                mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION))
            } else if (!mActivity.isLockoutShownThroughActivity()) {
                mActivity.showFragment("TabFragment")
            }
        }
    }
}
