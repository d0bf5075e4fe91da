/*
 * Asks for Bluetooth runtime permissions during onboarding, then moves to the onboarding step
 * after BLUETOOTH. A tap on continue reaches forwardPermissionClick, which launches the
 * multiple-permission request on Android 12 and later. The result comes back through
 * forwardPermissionResult, which logs analytics, sets permissionRequested and calls
 * showNextScreen. If the fragment cannot do foreground work at that moment, the flag lets the
 * lifecycle onResume(owner) callback retry the move. Resume and pause log screen analytics, and
 * the action bar is hidden while the screen is resumed.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentOnboardingBluetoothPermissionBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog

class OnboardingBluetoothPermissionFragment : DwFragment(), DefaultLifecycleObserver {

    companion object {
        @JvmStatic
        fun forwardPermissionClick(fragment: OnboardingBluetoothPermissionFragment, view: View?) {
            // BLUETOOTH_CONNECT and BLUETOOTH_SCAN are runtime permissions only from API 31 (S),
            // so on older versions the click does nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                fragment.analyticsLogger.logEvent(
                    fragment.screenAnalyticEvent,
                    AppAnalyticsScreenDw.BLUETOOTH_PERMISSION_REQUESTED
                )
                // Tag users, and builds where default_request_all_bt_permissions is true, ask for
                // both connect and scan. Everyone else asks only for connect.
                val permission =
                    if (fragment.isTagUser() || fragment.resources.getBoolean(R.bool.default_request_all_bt_permissions)) {
                        arrayOf(
                            Manifest.permission.BLUETOOTH_CONNECT,
                            Manifest.permission.BLUETOOTH_SCAN
                        )
                    } else {
                        arrayOf(Manifest.permission.BLUETOOTH_CONNECT)
                    }
                fragment.requestPermission.launch(permission)
            }
        }

        @JvmStatic
        fun forwardPermissionResult(fragment: OnboardingBluetoothPermissionFragment, permissions: Map<String, Boolean>) {
            // Counts as granted when at least one requested permission was allowed
            val permissionGranted = permissions.containsValue(true)
            if (permissionGranted) {
                fragment.analyticsLogger.logEvent(
                    fragment.screenAnalyticEvent,
                    AppAnalyticsScreenDw.BLUETOOTH_PERMISSION_ALLOWED
                )
            } else {
                fragment.analyticsLogger.logEvent(
                    fragment.screenAnalyticEvent,
                    AppAnalyticsScreenDw.BLUETOOTH_PERMISSION_DENIED
                )
            }

            // The flag is set before navigating so that onResume(owner) can retry later if
            // showNextScreen returns early because the fragment is not in the foreground.
            fragment.permissionRequested = true
            fragment.showNextScreen()
        }

        const val TAG: String = "OnboardingBluetoothPermissionFragment"

        @JvmStatic
        fun newInstance(): OnboardingBluetoothPermissionFragment {
            CLog.v(TAG, "OnboardingBluetoothPermissionFragment newInstance")
            return OnboardingBluetoothPermissionFragment()
        }
    }

    private var permissionRequested = false
    private val screenAnalyticEvent = AppAnalyticsScreenDw.BLUETOOTH_PERMISSION

    /**
     * Registered in a property initializer so that it exists before the fragment is created, which
     * AndroidX requires for registerForActivityResult.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { permissions ->
            forwardPermissionResult(this, permissions)
        }

    /**
     * The account manager's answer wins whenever it is non-null, even when it is false. The cached
     * profile's tagUser decides only when the activity, model, manager or answer is null. If that
     * is null too, the result is false.
     */
    private fun isTagUser(): Boolean {
        return (mActivity?.model?.accountManager?.isTagUser()
            ?: DataCache.get().currentProfile.value?.tagUser) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOnboardingBluetoothPermissionBinding.inflate(inflater, container, false)
        binding.title.typeface = Typeface.DEFAULT_BOLD
        val appName = resources.getString(R.string.app_name)
        // Tag users get their own explanation string. Both strings are formatted with the app name
        // and parsed as legacy-mode HTML.
        if (isTagUser()) {
            binding.details.text =
            HtmlCompat.fromHtml(
                    resources.getString(
                        R.string.bluetooth_connect_permission_tag_detail,
                        appName
                    ),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        } else {
            binding.details.text =
                HtmlCompat.fromHtml(
                    resources.getString(R.string.bluetooth_connect_permission_detail, appName),
                    HtmlCompat.FROM_HTML_MODE_LEGACY
                )
        }
        binding.permissionContinue.setOnClickListener(WebViewClickListener(2, this))
        return binding.root
    }

    private fun showNextScreen() {
        // Removing this fragment as an observer of the activity lifecycle means its
        // onResume(owner) no longer fires from there after the navigation.
        if (!canPerformFGProcess()) return
        activity?.lifecycle?.removeObserver(this)
        mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.BLUETOOTH))
    }

    /**
     * Returning true with no other action consumes the back press on this step.
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        if (permissionRequested) {
            showNextScreen()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    /**
     * Brings back the action bar that onResume() hid.
     */
    override fun onDestroy() {
        super<DwFragment>.onDestroy()
        mActivity?.supportActionBar?.show()
    }

    override fun onPause() {
        super<DwFragment>.onPause()
        analyticsLogger.logAnalytics(screenAnalyticEvent, false)
    }

    /**
     * Analytics records the screen as shown here and as hidden in onPause().
     */
    override fun onResume() {
        super<DwFragment>.onResume()
        mActivity?.supportActionBar?.hide()
        analyticsLogger.logAnalytics(screenAnalyticEvent, true)
    }
}
