/*
 * Shows a full-screen lockout for one of three problems: background restriction, missing Bluetooth
 * permissions, or Bluetooth turned off. The type and whether the screen can be dismissed come from
 * the newInstance arguments. Each onResume, and each Bluetooth state event for the disabled type,
 * calls updateLockout. If the problem is gone, updateLockout dismisses the screen; otherwise it
 * rebuilds the explanatory text and steps. Dismissing stores a per-type SharedPreferences flag,
 * cancels the related notification and navigates to a fragment chosen from the back stack. The
 * action bar is hidden on resume and shown again on destroy.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.annotation.SuppressLint
import android.app.NotificationManager
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.Device
import com.talvario.sdk.util.BatteryOptimizationUtils
import com.talvario.sdk.util.Sp

/**
 * Displays a lockout screen that explains a missing permission or setting and the steps to fix it
 */
open class DismissibleLockoutFragment : DwFragment() {
    private lateinit var subscriber: Subscriber
    private lateinit var detailsView: TextView
    private lateinit var stepsView: TextView
    private lateinit var stepsLinearLayout: LinearLayout
    private lateinit var mTitleView: TextView
    /**
     * Only settable from the arguments in onCreate; it controls whether the dismiss button is
     * shown.
     */
    var isDismissible = false
        private set
    /**
     * Defaults to 0, which is LOCKOUT_BACKGROUND_RESTRICTION, when no arguments were supplied.
     */
    private var lockoutType = 0
    /**
     * Chooses between the HIG and standard layouts, titles, step texts and step styling.
     */
    private var mIsHIGScreenEnabled = false

    private fun configureBluetoothConnectLockout() {
        val name = getString(R.string.app_name)
        val message = getString(R.string.phone_only_bluetooth_connect_lockout_detail, name)
        // Tag users get a different detail string from phone-only users; both strings are
        // formatted with the app name.
        detailsView.text = if (mModel.accountManager.isTagUser) getString(R.string.bluetooth_connect_lockout_detail, name) else message
        stepsView.text = getString(R.string.bluetooth_connect_lockout_steps)
        addStep("1.", getString(R.string.bluetooth_connect_lockout_step_one, name))
        addStep("2.", getString(R.string.bluetooth_connect_lockout_step_two))
        addStep("3.", getString(R.string.bluetooth_connect_lockout_step_three))
    }

    /**
     * Inflates one step row with a marker such as "1." or a bullet and appends it to
     * stepsLinearLayout. The step text is parsed as HTML in legacy mode (flag 0). If inflation
     * gives no ConstraintLayout, the step is silently skipped.
     */
    private fun addStep(bullet: String, stepPoint: String) {
        val item = LayoutInflater.from(mActivity).inflate(R.layout.item_lockout_step, null) as ConstraintLayout?
                ?: return
        val marker = item.findViewById<TextView>(R.id.step_marker)
        marker.text = bullet
        val step = item.findViewById<TextView>(R.id.step)
        step.text = androidx.core.text.HtmlCompat.fromHtml(stepPoint, 0)
        if (mIsHIGScreenEnabled) {
            marker.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.app_black))
            step.setTextColor(androidx.core.content.ContextCompat.getColor(requireContext(), R.color.app_black))
            // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
            step.setTextSize(2, 16f) // 16sp
        }
        stepsLinearLayout.addView(item)
    }

    /**
     * Tag users must grant both BLUETOOTH_CONNECT and BLUETOOTH_SCAN for the lockout to clear;
     * other users need only BLUETOOTH_CONNECT.
     */
    private val bluetoothPermissions: Array<String>
        get() = if (mModel.accountManager.isTagUser) arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN) else arrayOf(Manifest.permission.BLUETOOTH_CONNECT)

    private fun configureRestrictionLockout() {
        val bulletPoint = getString(R.string.bullet_point)
        if (mIsHIGScreenEnabled) {
            mTitleView.text = getString(R.string.hig_background_restriction_title)
            detailsView.text = getString(R.string.hig_bg_restriction_lockout_details, getString(R.string.app_name))
            stepsView.text = getString(R.string.hig_restriction_lockout_steps)
            addStep(bulletPoint, getString(R.string.hig_restriction_lockout_step_one))
            addStep(bulletPoint, getString(R.string.hig_restriction_lockout_step_two))
            addStep(bulletPoint, getString(R.string.hig_restriction_lockout_step_three))
        } else {
            detailsView.text = getString(R.string.bg_restriction_lockout_details, getString(R.string.app_name))
            stepsView.text = getString(R.string.restriction_lockout_steps)
            addStep(bulletPoint, getString(R.string.restriction_lockout_step_one))
            addStep(bulletPoint, getString(R.string.restriction_lockout_step_two))
            addStep(bulletPoint, getString(R.string.restriction_lockout_step_three))
        }
    }

    @SuppressLint("InlinedApi")
    private fun onFixClick(view: View?) {
        logActionAnalytics()
        if (lockoutType == LOCKOUT_BACKGROUND_RESTRICTION || lockoutType == LOCKOUT_BLUETOOTH_CONNECT) {
            launchAppSettings()
        }
        if (lockoutType == LOCKOUT_BLUETOOTH_DISABLED) {
            mActivity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
        }
    }

    private fun launchAppSettings() {
        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        settingsIntent.data = Uri.parse("package:" + mActivity.packageName)
        startActivity(settingsIntent)
    }

    private fun logActionAnalytics() {
        // Background restriction has no fix event, so nothing is logged for that type.
        when (lockoutType) {
            LOCKOUT_BLUETOOTH_CONNECT -> {
                analyticsLogger.logEvent(AppAnalyticsScreenDw.BLUETOOTH_LOCKOUT, AppAnalyticsScreenDw.BLUETOOTH_LOCKOUT_FIX_IT)
            }
            LOCKOUT_BLUETOOTH_DISABLED -> {
                analyticsLogger.logEvent(AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT, AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT_FIX_IT)
            }
        }
    }

    private fun onDismissClick(view: View?) {
        handleLockoutDismiss(false)
    }

    /**
     * permissionEnabled is true when updateLockout finds the problem resolved and false for a
     * manual dismiss; that value is stored as the type's show flag. Navigation is skipped only
     * when the problem was resolved and the activity reports that it shows the lockout itself. For
     * example, a manual dismiss always navigates, while a resolved lockout navigates only when the
     * activity does not own it.
     */
    private fun handleLockoutDismiss(permissionEnabled: Boolean) {
        setDismissedPreference(permissionEnabled)
        cancelNotification()
        if (!permissionEnabled || !mActivity.isLockoutShownThroughActivity) {
            mActivity.showFragment(selectFragmentToDisplay())
        }
    }

    private fun setDismissedPreference(permissionEnabled: Boolean) {
        when (lockoutType) {
            LOCKOUT_BACKGROUND_RESTRICTION -> {
                // The restriction key is written as a literal; it must match the literal used in
                // resetLockoutPreferences.
                Sp.get(mActivity).edit().putBoolean("PREF_SHOW_RESTRICTION_LOCKOUT", permissionEnabled).apply()
            }
            LOCKOUT_BLUETOOTH_DISABLED -> {
                Sp.get(mActivity).edit().putBoolean(PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT, permissionEnabled).apply()
            }
            LOCKOUT_BLUETOOTH_CONNECT -> {
                Sp.get(mActivity).edit().putBoolean(PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT, permissionEnabled).apply()
            }
        }
    }

    private fun cancelNotification() {
        val notificationManager = mActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Only the restriction and Bluetooth-disabled types have a notification to cancel; the
        // connect type cancels nothing.
        if (lockoutType == LOCKOUT_BACKGROUND_RESTRICTION) {
            notificationManager.cancel(1003)
        }
        if (lockoutType == LOCKOUT_BLUETOOTH_DISABLED) {
            notificationManager.cancel(1005)
        }
    }

    /**
     * Returns the back stack name of the entry below the top one, falling back to "TabFragment".
     * For example, with the stack [TabFragment, TripsFragment, DismissibleLockoutFragment], the
     * count is 3 and the result is "TripsFragment". With one entry, nextLikelyFragment is null and
     * the result is "TabFragment". The fallback also applies when the candidate is TabFragment
     * itself, this lockout, or LoginAuthPinFragment, all compared ignoring case.
     */
    private fun selectFragmentToDisplay(): String {
        val backStackCount = mActivity.supportFragmentManager.backStackEntryCount
        if (backStackCount == 0) {
            return "TabFragment"
        }
        var nextLikelyFragment: String?
        var currentFragment = mActivity.supportFragmentManager.getBackStackEntryAt(backStackCount - 1).getName()
        nextLikelyFragment = if (backStackCount > 1) {
            mActivity.supportFragmentManager.getBackStackEntryAt(backStackCount - 2).getName()
        } else {
            null
        }
        if (currentFragment == null || nextLikelyFragment == null || "TabFragment".equals(nextLikelyFragment, ignoreCase = true) || TAG.equals(nextLikelyFragment, ignoreCase = true) || "LoginAuthPinFragment".equals(nextLikelyFragment, ignoreCase = true)) {
            nextLikelyFragment = "TabFragment"
        }
        return nextLikelyFragment
    }

    /**
     * Bluetooth-disabled adds no numbered steps; it hides the steps header and centres the HTML
     * detail text instead.
     */
    private fun configureBluetoothDisabledLockout() {
        if (mIsHIGScreenEnabled) {
            (mFragmentView.findViewById<View>(R.id.hig_lockout_icon) as ImageView).setImageResource(R.drawable.ic_bluetooth)
        }
        val appName = getString(R.string.app_name)
        mTitleView.text = getString(R.string.bluetooth_lockout_title, appName)
        detailsView.text = androidx.core.text.HtmlCompat.fromHtml(getString(R.string.phone_only_bluetooth_disabled_lockout_detail, appName), 0)
        detailsView.gravity = Gravity.CENTER
        stepsView.visibility = View.GONE
    }

    @SuppressLint("InlinedApi")
    private fun updateLockout() {
        // Steps are cleared first because this runs on every resume and on Bluetooth events;
        // without this, the rows would be appended again each time.
        stepsLinearLayout.removeAllViews()
        when (lockoutType) {
            LOCKOUT_BACKGROUND_RESTRICTION -> {
                // Background restriction counts as resolved when the battery utilities no longer
                // report the app as restricted.
                if (!BatteryOptimizationUtils.isBackgroundRestricted(mActivity)) {
                    handleLockoutDismiss(true)
                } else {
                    configureRestrictionLockout()
                }
            }
            LOCKOUT_BLUETOOTH_DISABLED -> {
                // For Bluetooth-disabled, the activity decides whether the lockout should still be
                // shown.
                if (!mActivity.showDisabledBluetoothDismissibleLockout()) {
                    handleLockoutDismiss(true)
                } else {
                    configureBluetoothDisabledLockout()
                }
            }
            LOCKOUT_BLUETOOTH_CONNECT -> {
                if (Utils.permissionsGranted(mActivity, bluetoothPermissions)) {
                    handleLockoutDismiss(true)
                } else {
                    configureBluetoothConnectLockout()
                }
            }
        }
    }

    private fun logScreenAnalytics(started: Boolean) {
        var screen: AppAnalyticsScreenDw? = null
        when (lockoutType) {
            LOCKOUT_BACKGROUND_RESTRICTION -> {
                screen = AppAnalyticsScreenDw.RESTRICTION_LOCKOUT
            }
            LOCKOUT_BLUETOOTH_CONNECT -> {
                screen = AppAnalyticsScreenDw.BLUETOOTH_LOCKOUT
            }
            LOCKOUT_BLUETOOTH_DISABLED -> {
                screen = AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT
            }
        }
        // Reached only for a lockoutType outside the three constants, in which case nothing is
        // logged.
        if (screen == null) {
            CLog.e(TAG, "Screen for analytics was null. Should not have happened")
            return
        }
        analyticsLogger.logAnalytics(screen, started)
    }

    /**
     * Otto bus subscriber, registered in onStart and unregistered in onStop, so events arrive only
     * while the fragment is started. It re-checks only the Bluetooth-disabled lockout; other types
     * ignore the event.
     */
    inner class Subscriber {
        @com.squareup.otto.Subscribe
        fun onBluetoothStateChanged(state: Device.BluetoothState) {
            CLog.v(TAG, "onBluetoothStateChanged $state")
            if (lockoutType == LOCKOUT_BLUETOOTH_DISABLED) {
                updateLockout()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The HIG flag is read before the layout is chosen, because the layout depends on it.
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled()
        mLayoutResId = if (mIsHIGScreenEnabled) {
            R.layout.fragment_dismissible_lockout_hig
        } else {
            R.layout.fragment_dismissible_lockout
        }
        mTitleResId = R.string.menu_lockout
        val bundle: Bundle? = arguments
        if (bundle != null) {
            lockoutType = bundle.getInt(EXTRA_LOCKOUT_TYPE)
            isDismissible = bundle.getBoolean(EXTRA_IS_DISMISSIBLE)
        }
        // Created here so that onStart and onStop always register and unregister the same
        // instance.
        subscriber = Subscriber()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mTitleView = mFragmentView.findViewById<View>(R.id.title) as TextView
        mTitleView.text = if (mIsHIGScreenEnabled) getString(R.string.hig_permission_lockout_screen_title) else getString(R.string.lockout_title)
        // Bold title on every SDK level except Android 9 (P).
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.P) {
            mTitleView.setTypeface(Typeface.DEFAULT_BOLD)
        }
        val dismissButton: View = mFragmentView.findViewById<View>(R.id.dismiss_button) as ImageButton
        // A non-dismissible lockout hides its dismiss button, so the only way out is through
        // updateLockout finding the problem resolved.
        if (isDismissible) {
            dismissButton.setOnClickListener(MultiViewClickHandler(1, this))
            dismissButton.visibility = View.VISIBLE
        } else {
            dismissButton.visibility = View.GONE
        }
        (mFragmentView.findViewById<View>(R.id.fix_button) as Button).setOnClickListener(TutorialClickHandler(this, 1))
        // These views must be assigned before onResume, because updateLockout and the configure
        // methods write to them.
        detailsView = mFragmentView.findViewById<View>(R.id.details) as TextView
        stepsView = mFragmentView.findViewById<View>(R.id.steps) as TextView
        stepsLinearLayout = mFragmentView.findViewById<View>(R.id.steps_layout) as LinearLayout
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the action bar that onResume hid; the activity checks avoid touching a
        // destroyed activity.
        if (mActivity != null && !mActivity.isDestroyed && mActivity.supportActionBar != null) mActivity.supportActionBar!!.show()
    }

    override fun onPause() {
        super.onPause()
        logScreenAnalytics(false)
    }

    override fun onResume() {
        super.onResume()
        if (mActivity.supportActionBar != null) {
            mActivity.supportActionBar!!.hide()
        }
        logScreenAnalytics(true)
        // The lockout is evaluated after the screen analytics are logged, so an immediately
        // resolved lockout still records a visit.
        updateLockout()
    }

    override fun onStart() {
        super.onStart()
        BusProvider.getInstance().register(subscriber)
    }

    /**
     * Unregisters from the event bus
     */
    override fun onStop() {
        super.onStop()
        BusProvider.getInstance().unregister(subscriber)
    }

    /**
     * The LifecycleOwner callbacks are left empty; the Fragment lifecycle overrides above do the
     * work.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    companion object {
        @JvmStatic
        fun onDismissClick(fragment: DismissibleLockoutFragment, view: View?) {
            fragment.onDismissClick(view)
        }

        @JvmStatic
        fun onFixClick(fragment: DismissibleLockoutFragment, view: View?) {
            fragment.onFixClick(view)
        }

        private const val EXTRA_LOCKOUT_TYPE = "lockout_type"
        private const val EXTRA_IS_DISMISSIBLE = "is_dismissible"
        const val TAG = "DismissibleLockoutFragment"
        const val PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT = "PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT"
        const val PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT = "PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT"
        /**
         * Lockout type values passed through newInstance and compared throughout the class.
         */
        const val LOCKOUT_BACKGROUND_RESTRICTION = 0
        const val LOCKOUT_BLUETOOTH_CONNECT = 1
        const val LOCKOUT_BLUETOOTH_DISABLED = 2

        @JvmStatic
        fun newInstance(lockoutType: Int, isDismissible: Boolean): DismissibleLockoutFragment {
            val fragment = DismissibleLockoutFragment()
            val args = Bundle()
            args.putInt(EXTRA_LOCKOUT_TYPE, lockoutType)
            args.putBoolean(EXTRA_IS_DISMISSIBLE, isDismissible)
            fragment.arguments = args
            return fragment
        }

        @JvmStatic
        fun resetLockoutPreferences(context: Context?) {
            if (context == null) return
            val preferences = Sp.get(context) ?: return
            val editor = preferences.edit()
            editor.putBoolean("PREF_SHOW_RESTRICTION_LOCKOUT", true)
            editor.putBoolean(PREF_SHOW_BLUETOOTH_DISABLED_LOCKOUT, true)
            editor.putBoolean(PREF_SHOW_BLUETOOTH_CONNECT_LOCKOUT, true)
            editor.putBoolean("PREF_SHOW_BATTERY_OPTIMIZATION_LOCKOUT", true)
            editor.putBoolean("PREF_SHOW_NOTIFICATION_LOCKOUT", true)
            editor.apply()
        }
    }
}
