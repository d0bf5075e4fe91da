/*
 * Runs the location step of onboarding. onCreate sets the layout, title and menu flag,
 * onActivityCreated binds the view and picks the continue listener by SDK level, and the companion
 * functions do the click and dismiss work with the fragment passed in. Each way out of the step
 * goes through showNextStep: Close, No in the popup, or full permission found in onResume. The
 * screen is logged as shown on resume and hidden on pause, and each dialog's shown entry is
 * matched by a hidden one in a companion dismiss function.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentRequestLocationAndroid11Binding
import com.talvario.drivewell.databinding.LocationPermissionEducationalDialogBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.util.PermissionUtils

/**
 * Onboarding location step with one continue flow per Android version: Android 9 asks for
 * location, Android 10 for location with background together, Android 11 and later first for
 * location and then, after an explanation, for background location in the settings.
 */
class OnboardingLocationPermissionFragment : DwFragment() {

    /**
     * Analytics screen for this step; it is also handed to the popup's listeners and comes back as
     * the screen argument of the educational popup callbacks.
     */
    private val SCREEN: AppAnalyticsScreenDw = AppAnalyticsScreenDw.LOCATION_PERMISSION_USING
    private lateinit var binding: FragmentRequestLocationAndroid11Binding

    companion object {
        const val TAG = "OnboardingLocationPermissionFragment"
        /**
         * Shared by both fine location requests, the Android 9 one and the one behind the info
         * dialog, so the request code alone does not tell them apart.
         */
        private const val LOCATION_PERMISSION_REQUEST = 0xC8

        @JvmStatic
        fun newInstance(): OnboardingLocationPermissionFragment = OnboardingLocationPermissionFragment()

        /** entry points for the click and dismiss handlers */
        @JvmStatic
        fun onAndroid9ContinueClicked(fragment: OnboardingLocationPermissionFragment, view: View) {
            fragment.analyticsLogger.logEvent(fragment.SCREEN, AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION)
            // Only fine location is requested, because before Android 10 there is no separate
            // background location permission.
            ActivityCompat.requestPermissions(fragment.mActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
        }

        @JvmStatic
        fun onAndroid10ContinueClicked(fragment: OnboardingLocationPermissionFragment, view: View) {
            fragment.analyticsLogger.logEvent(fragment.SCREEN, AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION_ALWAYS)
            // The system dialog pauses the fragment. When it closes, onResume checks for full
            // permissions and moves on if they were granted.
            Utils.requestFullLocationPermissions(fragment.mActivity)
        }

        @JvmStatic
        fun onAndroid11ContinueClicked(fragment: OnboardingLocationPermissionFragment, view: View) {
            // If foreground location is already granted, only background is missing, so the
            // explanation popup comes next; otherwise foreground is asked for first, behind the
            // info dialog.
            if (PermissionUtils.hasMinimalGpsPermission(fragment.mActivity)) {
                fragment.showEducationalPopup()
            } else {
                fragment.showPermissionDialog()
            }
        }

        @JvmStatic
        fun onCloseButtonClicked(fragment: OnboardingLocationPermissionFragment, view: View) {
            // Leaves the step without requesting anything; the activity decides what follows
            // LOCATION.
            fragment.showNextStep()
        }

        @JvmStatic
        fun onPermissionDialogPositiveClicked(fragment: OnboardingLocationPermissionFragment, dialogInterface: DialogInterface, which: Int) {
            // Dismissing runs the dismiss listener set in showPermissionDialog before the system
            // request is made.
            dialogInterface.dismiss()
            fragment.analyticsLogger.logEvent(fragment.SCREEN, AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION_USING)
            ActivityCompat.requestPermissions(fragment.mActivity, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), LOCATION_PERMISSION_REQUEST)
        }

        @JvmStatic
        fun onPermissionDialogDismissed(fragment: OnboardingLocationPermissionFragment, dialogInterface: DialogInterface) {
            fragment.analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, false, "flow", null)
        }

        @JvmStatic
        fun invokeEducationalPopupYesClicked(fragment: OnboardingLocationPermissionFragment, screen: AppAnalyticsScreenDw, dialog: Dialog, view: View) {
            fragment.analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.LOCATION_SETTINGS_YES)
            dialog.dismiss()
            // Whether background location was granted is seen on the next onResume, not here.
            Utils.requestBackgroundPermission(fragment.mActivity)
        }

        @JvmStatic
        fun onEducationalPopupNoClicked(fragment: OnboardingLocationPermissionFragment, screen: AppAnalyticsScreen, dialog: Dialog, view: View) {
            fragment.analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.LOCATION_SETTINGS_NO)
            dialog.dismiss()
            // No still finishes the step; any foreground permission already granted stays.
            fragment.showNextStep()
        }

        @JvmStatic
        fun invokeEducationalPopupDismissed(fragment: OnboardingLocationPermissionFragment, screen: AppAnalyticsScreenDw, dialogInterface: DialogInterface) {
            // Uses the same screen label as the shown entry logged in showEducationalPopup, so the
            // two entries match.
            fragment.analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_SETTINGS_POPUP_SHOWN, false, screen.toString(), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_request_location_android_11
        mTitleResId = R.string.menu_gps_permission
        mShowMenuManualRecord = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = FragmentRequestLocationAndroid11Binding.bind(requireView())
        binding.title.text = getString(R.string.location_permission_title)
        binding.details.text = getString(R.string.gps_permission_description)
        binding.moreInfo.setOnClickListener(DwFragmentClickListener(this, 2))
        binding.gpsPermissionContinue.setOnClickListener(
            when {
                // R is API 30 (Android 11) and Q is API 29 (Android 10). For example, API 28
                // matches neither and takes the else branch.
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> MultiViewClickHandler(2, this)
                Build.VERSION.SDK_INT == Build.VERSION_CODES.Q -> DwFragmentNavClickListener(this, 2)
                else -> ContextMenuClickHandler(this, 2)
            }
        )
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        // Runs on every resume, including the return from the system dialog or settings. If both
        // permissions are already present, the step is skipped at once.
        if (PermissionUtils.hasFullLocationPermissions(mActivity)) {
            analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.ALLOWED_LOCATION_PERMISSION_ALWAYS)
            showNextStep()
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    private fun showNextStep() {
        // Always asks the activity for the step after LOCATION, whichever path led here.
        mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.LOCATION))
    }

    private fun showPermissionDialog() {
        // Logged before the dialog is built; onPermissionDialogDismissed logs the matching false.
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_PERMISSION_ADDL_INFO, true, "flow", null)
        AlertDialog.Builder(mActivity)
            .setTitle(R.string.gps_permission_dialog_title)
            .setMessage(getString(R.string.gps_permission_dialog_description, getString(R.string.app_name)))
            .setPositiveButton(R.string.OK, DwAppDialogClickHandler(1, this))
            .setOnDismissListener(DwAppDismissHandler(1, this))
            .show()
    }

    private fun showEducationalPopup() {
        // A plain Dialog with a custom layout; the click listeners receive the dialog so the
        // callbacks can dismiss it.
        val popup = LocationPermissionEducationalDialogBinding.inflate(layoutInflater)
        val dialog = Dialog(mActivity)
        dialog.setContentView(popup.root)
        popup.popupTitle.text = getString(R.string.gps_permission_dialog_title)
        popup.popupContent.text = getString(R.string.allow_all_time)
        popup.okText.setOnClickListener(PermissionClickListener(this, SCREEN, dialog))
        popup.noThanksText.setOnClickListener(DistractionClickListener(this, SCREEN, dialog, 1))
        dialog.setOnDismissListener(LocationDismissListener(this, SCREEN))
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_SETTINGS_POPUP_SHOWN, true, SCREEN.toString(), null)
        dialog.show()
    }
}
