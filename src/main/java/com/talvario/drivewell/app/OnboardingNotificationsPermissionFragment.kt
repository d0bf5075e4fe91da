/*
 * Runs the notification permission screen in two modes: as an onboarding step, or as a lockout
 * screen that returns to TabFragment when built by lockoutInstance. When Utils reports
 * notification permission support, continue launches a POST_NOTIFICATIONS request. In lockout mode
 * it opens the app's notification settings instead once the request is unavailable. Without that
 * support, continue creates the notification channels. Both the permission callback and the resume
 * checks lead to showNextScreen, which does nothing unless foreground work is allowed, logs
 * allowed or denied according to whether notifications are enabled, and picks the destination by
 * mode.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentOnboardingNotificationsPermissionBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.util.Sp

class OnboardingNotificationsPermissionFragment : DwFragment() {

    companion object {
        @JvmStatic
        fun forwardRequestClick(fragment: OnboardingNotificationsPermissionFragment, view: View) {
            if (Utils.hasNotificationSupport(fragment.mActivity)) Sp.get().edit()
                .putBoolean(PREF_SHOW_NOTIFICATION_SCREEN, false).apply()
            fragment.onRequestPermission(view.context)
        }

        @JvmStatic
        fun forwardDismissClick(fragment: OnboardingNotificationsPermissionFragment, view: View) {
            Sp.get(fragment.mActivity).edit().putBoolean(PREF_SHOW_NOTIFICATION_LOCKOUT, false).apply()
            fragment.mActivity?.showFragment("TabFragment")
        }

        const val TAG = "OnboardingNotificationPermissionFragment"
        const val PREF_SHOW_NOTIFICATION_LOCKOUT = "PREF_SHOW_NOTIFICATION_LOCKOUT"
        const val PREF_SHOW_NOTIFICATION_SCREEN = "PREF_SHOW_NOTIFICATION_SCREEN"
        /**
         * The lockout argument key reuses the preference name string. Only lockoutInstance sets
         * it, so fragments from newInstance read false.
         */
        private const val IS_LOCKOUT = PREF_SHOW_NOTIFICATION_LOCKOUT

        @JvmStatic
        fun newInstance(): OnboardingNotificationsPermissionFragment {
            val fragment = OnboardingNotificationsPermissionFragment()
            CLog.v(TAG, "OnboardingNotificationPermissionFragment newInstance")
            return fragment
        }

        @JvmStatic
        fun lockoutInstance(): OnboardingNotificationsPermissionFragment {
            val fragment = OnboardingNotificationsPermissionFragment()
            CLog.v(TAG, "OnboardingNotificationPermissionFragment newInstance")
            val args = Bundle()
            args.putBoolean(IS_LOCKOUT, true)
            fragment.arguments = args
            return fragment
        }
    }

    private var permissionRequested = false
    private val screenAnalyticEvent = AppAnalyticsScreenDw.NOTIFICATION_PERMISSION

    /**
     * The grant result is ignored here. showNextScreen later reads Utils.notificationsEnabled to
     * choose the analytics event.
     */
    private val requestPermission =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {
            permissionRequested = true
            Utils.setPermissionRequested(mActivity, Manifest.permission.POST_NOTIFICATIONS)
            showNextScreen()
        }

    private fun channelsCreated(): Boolean {
        return Utils.hasNotificationChannels(mActivity)
    }

    /**
     * Missing arguments and a missing key both mean the fragment is not in lockout mode.
     */
    private fun isLockout() = arguments?.getBoolean(IS_LOCKOUT, false) ?: false

    private fun logPermissionAnalytics(result: Boolean) {
        val status = if (result) {
            AppAnalyticsScreenDw.NOTIFICATION_PERMISSION_ALLOWED
        } else {
            AppAnalyticsScreenDw.NOTIFICATION_PERMISSION_DENIED
        }
        analyticsLogger.logEvent(screenAnalyticEvent, status)
    }

    private fun onLifeCycleResume() {
        if (permissionRequested) {
            showNextScreen()
        }
    }

    private fun onRequestPermission(context: Context) =
        if (Utils.hasNotificationSupport(context)) {
            // In lockout mode an unavailable request is replaced by the app's notification
            // settings page. No navigation happens here; onResume() moves on once notifications
            // are enabled.
            if (isLockout() && Utils.permissionRequestUnavailable(
                    mActivity, Manifest.permission.POST_NOTIFICATIONS
                )
            ) {
                val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.packageName)
                mActivity?.startActivity(intent)
            } else {
                analyticsLogger.logEvent(
                    screenAnalyticEvent,
                    AppAnalyticsScreenDw.NOTIFICATION_PERMISSION_REQUESTED
                )
                requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else if (channelsCreated()) {
            showNextScreen()
        } else {
            // No navigation happens here either. permissionRequested lets onLifeCycleResume move
            // on at the next lifecycle resume, and onResume() moves on once channelsCreated
            // returns true.
            permissionRequested = true
            analyticsLogger.logEvent(
                screenAnalyticEvent,
                AppAnalyticsScreenDw.NOTIFICATION_PERMISSION_REQUESTED
            )
            mActivity.createAllNotificationChannels()
        }


    /**
     * Callers pass false when onResume() has just created the channels or when the request is
     * reported unavailable, which skips the allowed or denied event.
     */
    private fun showNextScreen(doLog: Boolean = true) {

        if (!canPerformFGProcess()) return

        if (doLog) logPermissionAnalytics(Utils.notificationsEnabled(mActivity))

        // Lockout mode always goes to TabFragment, while onboarding goes to the step after
        // NOTIFICATION.
        if (isLockout()) mActivity?.showFragment("TabFragment")
        else mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.NOTIFICATION))
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentOnboardingNotificationsPermissionBinding.inflate(inflater, container, false)

        binding.title.typeface = Typeface.DEFAULT_BOLD

        binding.details.text = HtmlCompat.fromHtml(
            resources.getString(
                R.string.onboarding_notifications_permission_detail,
                resources.getString(R.string.app_name)
            ), HtmlCompat.FROM_HTML_MODE_LEGACY
        )

        binding.permissionContinue.setOnClickListener(ContextMenuClickHandler(this, 3))

        // The dismiss button stays hidden unless this is the lockout screen.
        if (isLockout()) {
            binding.dismissButton.visibility = View.VISIBLE
            binding.dismissButton.setOnClickListener(MultiViewClickHandler(3, this))
        }
        return binding.root
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
        onLifeCycleResume()
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onDestroy() {
        super.onDestroy()
        mActivity?.supportActionBar?.show()
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(screenAnalyticEvent, false)
    }

    override fun onResume() {
        super.onResume()
        mActivity?.supportActionBar?.hide()
        analyticsLogger.logAnalytics(screenAnalyticEvent, true)

        // Without permission support there are three outcomes. If notifications are on but
        // channels are missing, the channels are created and the screen is left without logging.
        // If channels already exist, it moves on with logging. Otherwise it stays.
        if (!Utils.hasNotificationSupport(mActivity)) {
            if (Utils.notificationsEnabled(mActivity) && !channelsCreated()) {
                mActivity.createAllNotificationChannels()
                showNextScreen(false)
                return
            }
            if (channelsCreated()) {
                showNextScreen()
            }
        } else {
            // In lockout mode permissionUnavailable is always false, so the screen is skipped only
            // once notifications are enabled, for example after the user returns from the settings
            // page.
            val permissionUnavailable = Utils.permissionRequestUnavailable(
                mActivity, Manifest.permission.POST_NOTIFICATIONS)
                    && !isLockout()
            // Example: outside lockout, not yet requested, request unavailable and notifications
            // off gives showNextScreen(false), which leaves with no allowed or denied event. With
            // notifications on and the request available, the call is showNextScreen(true). After
            // a request in this session, the permission callback navigates instead.
            if (!permissionRequested &&
                (Utils.notificationsEnabled(mActivity) || permissionUnavailable)) {
                showNextScreen(!permissionUnavailable)
            }


        }

    }
}
