/*
 * Runs the standalone location screen. onActivityCreated binds the view and attaches listener
 * objects, and the companion functions do the click and dismiss work with the fragment passed in.
 * Continue leads to requestPermissions, Why to an info dialog and Close back to TabFragment.
 * onResume also returns to TabFragment as soon as full location permission is present. The screen
 * is logged as shown on resume and hidden on pause, and the educational popup as shown on open and
 * hidden on dismiss.
 */
package com.talvario.drivewell.app

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.DialogButtonListener
import com.talvario.drivewell.databinding.GpsAllPermissionsFragmentBinding
import com.talvario.drivewell.databinding.LocationPermissionEducationalDialogBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.util.PermissionUtils

/**
 * Asks for location all the time (foreground and background) in one screen. Once both are
 * granted the user goes back to the tabs; a permission that can no longer be asked for is sent
 * to the app's settings.
 */
class RequestAllLocationPermissionsFragment : DwFragment() {

    /**
     * Analytics screen for this fragment; it is also passed to the popup's listeners and comes
     * back to the educational callbacks as their screen argument.
     */
    private val SCREEN: AppAnalyticsScreenDw = AppAnalyticsScreenDw.LOCATION_PERMISSION_ALWAYS
    private lateinit var binding: GpsAllPermissionsFragmentBinding

    companion object {
        const val TAG = "RequestAllLocationPermissionsFragment"

        @JvmStatic
        fun newInstance(): RequestAllLocationPermissionsFragment = RequestAllLocationPermissionsFragment()

        /** entry points for the click and dismiss handlers */
        @JvmStatic
        fun onContinueClick(fragment: RequestAllLocationPermissionsFragment, view: View) {
            fragment.requestPermissions()
        }

        @JvmStatic
        fun onWhyClick(fragment: RequestAllLocationPermissionsFragment, view: View) {
            fragment.showInfoDialog()
        }

        @JvmStatic
        fun onCloseButtonClick(fragment: RequestAllLocationPermissionsFragment, view: View) {
            // Goes back to the tabs with nothing requested.
            fragment.mActivity.showFragment("TabFragment")
        }

        @JvmStatic
        fun onInfoDialogOkClick(dialogInterface: DialogInterface, which: Int) {
            // The info dialog only explains; OK just closes it.
            dialogInterface.dismiss()
        }

        @JvmStatic
        fun onEducationalYesClick(fragment: RequestAllLocationPermissionsFragment, screen: AppAnalyticsScreen, dialog: Dialog, view: View) {
            fragment.analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.LOCATION_SETTINGS_YES)
            dialog.dismiss()
            // The outcome is seen on the next onResume.
            Utils.requestBackgroundPermission(fragment.mActivity)
        }

        @JvmStatic
        fun onEducationalNoClick(fragment: RequestAllLocationPermissionsFragment, screen: AppAnalyticsScreen, dialog: Dialog, view: View) {
            fragment.analyticsLogger.logEvent(screen, AppAnalyticsScreenDw.LOCATION_SETTINGS_NO)
            // Unlike the onboarding step, No only closes the popup, and the user stays on this
            // screen.
            dialog.dismiss()
        }

        @JvmStatic
        fun onEducationalDismiss(fragment: RequestAllLocationPermissionsFragment, screen: AppAnalyticsScreen, dialogInterface: DialogInterface) {
            // Uses the same screen label as the shown entry logged in showEducationalPopup.
            fragment.analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_SETTINGS_POPUP_SHOWN, false, screen.toString(), null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.gps_all_permissions_fragment
        mTitleResId = R.string.menu_gps_permission
        mShowMenuManualRecord = false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding = GpsAllPermissionsFragmentBinding.bind(requireView())
        binding.gpsPermissionTitle.text = getString(R.string.location_permission_title)
        binding.gpsPermissionDescription.text = getString(R.string.gps_permission_description)
        binding.gpsPermissionContinue.setOnClickListener(WebViewClickListener(3, this))
        binding.gpsPermissionWhy.setOnClickListener(DwFragmentClickListener(this, 4))
        binding.closeButton.setOnClickListener(LockoutClickHandler(2, this))
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        // Runs on every resume, including the return from the system dialog or the settings page,
        // so granting there brings the user back to the tabs.
        if (PermissionUtils.hasFullLocationPermissions(mActivity)) {
            analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.ALLOWED_LOCATION_PERMISSION_ALWAYS)
            mActivity.showFragment("TabFragment")
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    /**
     * Foreground location first; with it granted, background location is explained in a popup
     * before the system asks. A permission refused for good opens the app's settings.
     */
    private fun requestPermissions() {
        // Branches are tried in order, so the popup wins whenever Utils.shouldShowEducationalPopup
        // is true. Otherwise the request goes out if fine location was never marked as requested
        // or if Utils.canRequestFullLocationPermissions is true. Example: on the first tap nothing
        // is marked yet, so it is marked and the request goes out. On a later tap after a refusal
        // it is already marked, so canRequestFullLocationPermissions alone decides, and if that is
        // false the settings page opens.
        when {
            Utils.shouldShowEducationalPopup(mActivity) -> showEducationalPopup()
            !Utils.getPermissionRequested(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    || Utils.canRequestFullLocationPermissions(mActivity) -> {
                // Marked before the request, so it counts as asked even if the user closes the
                // system dialog without choosing.
                Utils.setPermissionRequested(mActivity, android.Manifest.permission.ACCESS_FINE_LOCATION)
                analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.REQUESTED_LOCATION_PERMISSION_ALWAYS)
                Utils.requestFullLocationPermissions(mActivity)
            }
            else -> {
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                // A package: URI with this app's package name opens the details page of this app
                // rather than a list of apps.
                intent.data = Uri.parse("package:" + mActivity.packageName)
                startActivity(intent)
            }
        }
    }

    private fun showInfoDialog() {
        AlertDialog.Builder(mActivity)
            .setTitle(R.string.gps_permission_dialog_title)
            .setMessage(getString(R.string.gps_permission_dialog_description, getString(R.string.app_name)))
            .setPositiveButton(R.string.OK, DialogButtonListener(1))
            .show()
    }

    private fun showEducationalPopup() {
        val popup = LocationPermissionEducationalDialogBinding.inflate(layoutInflater)
        // A plain Dialog with a custom layout; the click listeners get the dialog so the callbacks
        // can dismiss it.
        val dialog = Dialog(mActivity)
        dialog.setContentView(popup.root)
        popup.popupTitle.text = getString(R.string.gps_permission_dialog_title)
        popup.popupContent.text = getString(R.string.allow_all_time)
        popup.okText.setOnClickListener(CategoryClickHandler(this, SCREEN, dialog, 0))
        popup.noThanksText.setOnClickListener(AllLocationPermissionClickHandler(this, SCREEN, dialog))
        dialog.setOnDismissListener(AllLocationPermissionDismissHandler(this, SCREEN))
        // Logged before show; onEducationalDismiss logs the matching false.
        analyticsLogger.logCustomScreen(AppAnalyticsScreenDw.LOCATION_SETTINGS_POPUP_SHOWN, true, SCREEN.toString(), null)
        dialog.show()
    }
}
