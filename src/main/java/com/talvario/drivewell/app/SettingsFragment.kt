/*
 * Builds and drives the settings screen: it shows or hides each preference row from resource flags
 * and remote config, binds switches and a spinner to the model, configuration and activity
 * preferences, and handles notification permission, sign-out and account-deletion entry points.
 * The fragment's onCreate registers the permission launcher and a bus subscriber object.
 * onActivityCreated obtains the ImpactManager and then runs configureUI once to wire listeners.
 * onResume registers the subscriber and refreshes the about block and notification views, and
 * onPause unregisters it. Bus events then report deregistration failures and standby end dates
 * back into the views.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.api.impact.ImpactManager
import com.talvario.drivewell.features.discount.ui.common.DiscountUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FeedbackSurveyUtils
import com.talvario.drivewell.util.Utils
import com.talvario.drivewell.widgets.SwitchWithText
import com.talvario.sdk.CLog
import com.talvario.sdk.SleepySamsungHelper
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.DriveDetectorType
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.SetTagUserRequest
import com.talvario.sdk.types.SetTagUserResponse
import com.talvario.sdk.types.StandbyEndDate
import com.talvario.sdk.util.PermissionUtils
import com.squareup.otto.Subscribe
import java.text.DateFormat
import java.util.Locale
import org.joda.time.Days
import org.joda.time.LocalDate

/**
 * Fragment backing the settings layout; it is open so a subclass can supply logOutFromWebsite,
 * which runs after a confirmed deregistration.
 */
@Suppress("DEPRECATION")
open class SettingsFragment : DwFragment() {

    /**
     * Registered in onCreate; its result callback re-runs updateViews so the banner and
     * notification rows reflect the user's answer to the notification permission request.
     */
    private lateinit var permissionLauncher: ActivityResultLauncher<String>

    /**
     * Public static forwarders, the constants and the factory; the forwarders let code outside the
     * class reach the private click and toggle handlers.
     */
    companion object {
        @JvmStatic
        fun onNotificationBannerClicked(fragment: SettingsFragment, view: View) {
            fragment.onNotificationBannerClicked(view)
        }

        @JvmStatic
        fun onAccountDeletionBrickWallClicked(fragment: SettingsFragment, view: View) {
            fragment.onAccountDeletionBrickWallClicked(view)
        }

        @JvmStatic
        fun onAccountDeletionRequestClicked(fragment: SettingsFragment, view: View) {
            fragment.onAccountDeletionRequestClicked(view)
        }

        @JvmStatic
        fun onWifiOnlyAboutClicked(fragment: SettingsFragment, view: View) {
            fragment.onWifiOnlyAboutClicked(view)
        }

        @JvmStatic
        fun onRecordBicycleToggled(fragment: SettingsFragment, compoundButton: CompoundButton, checked: Boolean) {
            fragment.onRecordBicycleToggled(compoundButton, checked)
        }

        @JvmStatic
        fun onDeregisterClicked(fragment: SettingsFragment, view: View) {
            fragment.onDeregisterClicked(view)
        }

        @JvmStatic
        fun onAudioAlertsClicked(fragment: SettingsFragment, view: View) {
            fragment.onAudioAlertsClicked(view)
        }

        // Log tag, also compared by isTabFragment and passed to toast.
        const val TAG = "SettingsFragment"
        // AppPrefs key for the boolean read by showAccountDeletionBlock; it defaults to false when
        // unset.
        const val REQUESTED_ACCOUNT_DELETION_KEY = "REQUESTED_ACCOUNT_DELETION_KEY"

        @JvmStatic
        fun newInstance(): SettingsFragment {
            val fragment = SettingsFragment()
            CLog.v(TAG, "SettingsFragment newInstance")
            return fragment
        }
    }

    private lateinit var mSubscriber: Subscriber
    /**
     * Stays null until onActivityCreated; configureUI dereferences it with !!, so configureUI must
     * not run before that assignment.
     */
    private var impactManager: ImpactManager? = null

    /**
     * Assigned in configureUI; confirmDeregister disables it, and Subscriber re-enables it when
     * deauthorization fails.
     */
    protected lateinit var mDeregisterButton: Button
    /**
     * Spinner position last applied to standby duration; -1 means none yet, so the spinner's first
     * reported selection always differs and is handled.
     */
    var mStandbyIndex = -1

    /**
     * Returns the value inverted when reverseToggle is set; for example (true, true) gives false
     * and (true, false) gives true.
     */
    private fun checkToggle(toggle: Boolean, reverseToggle: Boolean): Boolean {
        if (reverseToggle)
            return !toggle
        return toggle
    }

    /**
     * Same inversion as checkToggle, used when mapping the units switch back to a miles
     * preference.
     */
    private fun checkUnitsOrder(toggle: Boolean, reverseToggle: Boolean): Boolean {
        if (reverseToggle)
            return !toggle
        return toggle
    }

    /**
     * Shows the account block with marketing titles and a click listener only when an activity
     * exists and the deletion feature is enabled; otherwise the block is hidden. A null view with
     * the feature on is left alone.
     */
    private fun handleAccountManagementSection(accountManagementView: View?) {
        if (mActivity != null && mActivity.isAccountDeletionFeatureEnabled(mActivity)) {
            if (accountManagementView != null) {
                updateTitles(accountManagementView)
                showAccountDeletionBlock(accountManagementView)
            }
        } else {
            accountManagementView?.visibility = View.GONE
        }
    }

    /**
     * Analytics screen used for the shown/hidden screen logs and the crash assist opt-in and
     * opt-out events.
     */
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.SETTINGS

    /**
     * Skips screen logging when the fragment is hosted as a tab.
     */
    private fun logScreenAnalytics(shown: Boolean) {
        if (!mActivity.isTabFragment(TAG)) {
            analyticsLogger.logAnalytics(SCREEN, shown)
        }
    }

    /**
     * On devices with notification support, a request that can no longer be shown goes to system
     * settings; otherwise the request is recorded before launching so a later call can detect that
     * state. Without that support, the method opens settings if channels exist or creates the
     * channels.
     */
    private fun requestNotificationPermission() {
        if (Utils.hasNotificationSupport(mActivity)) {
            if (// User permission was permanently denied
                Utils.permissionRequestUnavailable(mActivity, Manifest.permission.POST_NOTIFICATIONS)) {
                showDeviceNotificationSettings()
            } else {
                Utils.setPermissionRequested(mActivity, Manifest.permission.POST_NOTIFICATIONS)
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            if (Utils.hasNotificationChannels(mActivity)) showDeviceNotificationSettings() else mActivity.createAllNotificationChannels()
        }
    }

    /**
     * Banner visibility follows Utils.showNotificationPermissionSettingsBanner, and
     * updateNotificationSection uses the same check, so the banner and the notify checkbox are not
     * shown together.
     */
    private fun updateViews() {
        mFragmentView.findViewById<View>(R.id.notification_permission_banner_view)?.let{
            it.visibility = if (Utils.showNotificationPermissionSettingsBanner(mActivity)) View.VISIBLE else View.GONE
            it.setOnClickListener(SettingsSecondaryClickListener(this, 1))
        }
        updateNotificationSection()
    }

    /**
     * Chooses between two click listeners for the deletion row depending on whether deletion was
     * already requested, as stored under REQUESTED_ACCOUNT_DELETION_KEY.
     */
    private fun showAccountDeletionBlock(view: View) {
        val accountDeletionRequested = AppPrefs.get().getBoolean(REQUESTED_ACCOUNT_DELETION_KEY, false)

        view.findViewById<View>(R.id.account_settings_item)?.let {
            if (accountDeletionRequested) {
                it.setOnClickListener(SettingsClickListener(this, 0))
            } else {
                it.setOnClickListener(SettingsActionClickListener(this, 0))
            }
        }
    }

    /**
     * Opens the system notification settings page for this app's package.
     */
    private fun showDeviceNotificationSettings() {
        startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.packageName)
        )
    }

    /**
     * ACTION_APP_NOTIFICATION_SETTINGS needs API 26, so older devices ignore the click. On Android
     * 13+ without permission the runtime request is tried first; in all other cases settings open
     * directly.
     */
    private fun onNotificationBannerClicked(view: View){
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        if (Utils.isAndroid13OrAbove() && !PermissionUtils.hasNotificationPermission(mActivity))
            requestNotificationPermission()
        else
            showDeviceNotificationSettings()
    }

    /**
     * The title follows a resource flag. The notify checkbox needs its resource flag and no
     * visible permission banner, and its label switches to the daily trip summary text when the
     * remote config or resource default enables daily summaries.
     */
    private fun updateNotificationSection() {
        val showNotificationTitle = resources.getBoolean(R.bool.showNotificationTitle)
        val showNotificationCheckbox = resources.getBoolean(R.bool.showNotifyMeWhenResultsReady) &&
                !Utils.showNotificationPermissionSettingsBanner(mActivity)
        val notificationsTitleView = mFragmentView.findViewById<TextView>(R.id.notificationsTitle)
        if (notificationsTitleView != null) {
            if (showNotificationTitle)
                notificationsTitleView.visibility = View.VISIBLE
            else
                notificationsTitleView.visibility = View.GONE
        }
        val notifyMeWhenResultReady = mFragmentView.findViewById<ViewGroup>(R.id.notifyMeWhenResultReady)
        val showDailySummaryNotification = ConfigUtils.isConfigEnabled(
            mActivity,
            mActivity.getString(R.string.mobile_config_show_daily_summary_notifications),
            R.bool.showDailySummaryNotification
        )
        if (notifyMeWhenResultReady != null) {
            if (showDailySummaryNotification) {
                notifyMeWhenResultReady.findViewById<TextView>(R.id.notifyMeWhenResultReadyText)
                    .setText(R.string.settings_notifications_daily_trip_summaries)
            }
            notifyMeWhenResultReady.visibility =
                if (showNotificationCheckbox) View.VISIBLE
                else View.GONE
        }
    }

    /**
     * Opens the audio alerts screen by fragment name.
     */
    private fun onAudioAlertsClicked(view: View) {
        mActivity.showFragment("AudioAlertsFragment")
    }

    /**
     * Sets the layout and title ids before the base class uses them, and registers the permission
     * launcher here because ActivityResult launchers must be registered before the fragment
     * reaches STARTED.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLayoutResId = R.layout.fragment_settings
        mTitleResId = R.string.menu_settings

        mSubscriber = Subscriber()

        permissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission())
            { updateViews() }
    }

    /**
     * Logs the screen as shown, starts receiving bus events and refreshes the about block and
     * notification views each time the screen returns.
     */
    override fun onResume() {
        super.onResume()
        logScreenAnalytics(true)
        BusProvider.getInstance().register(mSubscriber)
        fillAbout()
        updateViews()
    }

    /**
     * Mirrors onResume: logs the screen as hidden and stops bus delivery so handlers do not touch
     * views while paused.
     */
    override fun onPause() {
        super.onPause()
        logScreenAnalytics(false)
        BusProvider.getInstance().unregister(mSubscriber)
    }

    /**
     * Replaces the layout's title only when the marketing string is non-empty, so an empty or null
     * lookup keeps the existing text.
     */
    private fun updateTitleFromMarketingMaterials(titleView: TextView?, titleKey: String, titleId : Int) {
        val textTitle = getMarketingString(titleKey, titleId)
        if(titleView != null && (!TextUtils.isEmpty(textTitle))) {
            titleView.text = textTitle
        }
    }

    /**
     * Applies marketing text to the account management header and the deletion row label.
     */
    private fun updateTitles(view: View) {
        updateTitleFromMarketingMaterials(view.findViewById(R.id.accountManagementHeader),
            "ACCOUNT_MANAGEMENT_SECTION_HEADER_TEXT", R.string.account_deletion_header)

        updateTitleFromMarketingMaterials(view.findViewById(R.id.settings_item_text_view),
            "REQUEST_ACCOUNT_DELETION_SETTINGS_CARD_TEXT", R.string.account_deletion_text)
    }

    /**
     * Shows the Wi-Fi-only explanation dialog with marketing-provided title and body; the two
     * boolean flags are passed through to showDialog unchanged.
     */
    private fun onWifiOnlyAboutClicked(view: View) {
        mActivity.showDialog(getMarketingString("UPLOAD_WIFI_ONLY_POPUP_TITLE", R.string.settings_wifi_only),
            getMarketingString("UPLOAD_WIFI_ONLY_POPUP_DESCRIPTION", R.string.settings_wifi_only_body),
            true, false)
    }

    /**
     * Runs once from onActivityCreated and binds every settings row. Each row's visibility comes
     * from resource flags or config, and listeners write changes straight to the model,
     * configuration or activity. It needs impactManager to be set already.
     */
    fun configureUI() {
        val resources = resources
        val isFriendsFeatureEnabled = ConfigUtils.isFriendFeatureEnabled(mActivity)
        val enableWiFiOnlySetting = resources.getBoolean(R.bool.enableWiFiOnlySetting)
        val enableUnitsSetting = resources.getBoolean(R.bool.enableUnitsSetting)
        // Standby can be suppressed by config here and also by an active recording schedule below.
        val hideStandbyMode = ConfigUtils.shouldHideStandbyMode(context)
        var enableSuspendModeSetting = !hideStandbyMode
        val enableUpdateNotification = resources.getBoolean(R.bool.enableUpdateNotification)
        var enableForegroundServiceSetting = resources.getBoolean(R.bool.enableForegroundServiceSetting)
        val enableRecordBicycle = resources.getBoolean(R.bool.enableRecordBicycleSetting)
        val showDeviceInformation = resources.getBoolean(R.bool.showDeviceInformation)
        val showSignOutButton = resources.getBoolean(R.bool.showSignOutButton)
        val showPreferencesHeader = resources.getBoolean(R.bool.showSettingsPreferencesHeader)

        // Read once and captured by the crash assist listener as the reverseToggle argument.
        val crashAssistToggle = impactManager!!.isCrashAssistSettingEnabled
        val unitsRevertedOrder = resources.getBoolean(R.bool.unitsRevertedOrder)

        // A recording schedule disables the suspend setting.
        if (mModel.accountManager.isRecordingScheduleActive) {
            enableSuspendModeSetting = false
        }
        // When the service is forced into the foreground, the user cannot change it, so the toggle
        // row is hidden.
        if (mConfig.isServiceForegroundForced) {
            enableForegroundServiceSetting = false
        }
        val headerPreferences = mFragmentView.findViewById<TextView>(R.id.headerPreferences)
        headerPreferences.visibility = if (showPreferencesHeader) View.VISIBLE else View.GONE

        val settingsSuspendModeLayout =
            mFragmentView.findViewById<ViewGroup>(R.id.settingsSuspendModeLayout)

        // If a duration is already stored, the spinner is preselected and mStandbyIndex is set to
        // that position, so the selection callback that follows sees no change and writes nothing.
        // With no duration stored, the first reported position is written through.
        if (enableSuspendModeSetting) {
            settingsSuspendModeLayout.visibility = View.VISIBLE
            val spinner = mFragmentView.findViewById<Spinner>(R.id.settingsSuspend)
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Ignores repeat callbacks for the position already applied, such as the one
                    // caused by setSelection below.
                    if (mStandbyIndex != position) {
                        CLog.v(TAG, "standby onItemSelected new=$position old=$mStandbyIndex")
                        mStandbyIndex = position

                        // get the selected value from the values array
                        val minutes = getSuspendDurationMinutes(position)

                        // Stores the minutes mapped from the spinner position.
                        mModel.serviceManager.standbyDurationMinutes = minutes

                        // now check if we need a label
                        mModel.serviceManager.loadStandbyEndTime()
                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                    // ignore
                }
            }

            // Zero or less means no standby duration, so the spinner keeps its default position
            // and mStandbyIndex stays -1.
            if (mModel.serviceManager.standbyDurationMinutes > 0) {
                mStandbyIndex = getSuspendIndex(mModel.serviceManager.standbyDurationMinutes)
                spinner.setSelection(mStandbyIndex)
            }
        } else {
            // With the setting hidden, the stored duration is reset to 0 so no standby remains
            // active without a visible control.
            settingsSuspendModeLayout.visibility = View.GONE

            // forcibly disable, in case it is somehow enabled
            mModel.serviceManager.standbyDurationMinutes = 0
        }

        // now check if we need a label
        mModel.serviceManager.loadStandbyEndTime()

        // The checked state mirrors isUploadOnWifiOnly and each change writes straight back.
        if (enableWiFiOnlySetting) {
            val wiFiOnly =
                mFragmentView.findViewById<CompoundButton>(R.id.settingsWifiOnly)
            wiFiOnly.isChecked = mConfig.isUploadOnWifiOnly
            wiFiOnly.setOnCheckedChangeListener { _, isChecked ->
                mConfig.isUploadOnWifiOnly = isChecked
            }

            val wifiOnlyAboutButton = mFragmentView.findViewById<ImageView>(R.id.settingsWiFiOnlyAbout)
            wifiOnlyAboutButton.setOnClickListener(SettingsSecondaryClickListener(this, 0))
        }
        // The row is hidden when the setting is off, but the info icon is still swapped when the
        // update_upload_trip_info_button flag is set.
        mFragmentView.findViewById<ViewGroup>(R.id.settingsWiFiOnlyLayout).let{
            it.visibility = if (enableWiFiOnlySetting) View.VISIBLE else View.GONE

            if (getResources().getBoolean(R.bool.update_upload_trip_info_button))
                it.findViewById<ImageView>(R.id.settingsWiFiOnlyAbout).setImageResource(R.drawable.ic_baseline_info_24)
        }

        // Turning the switch on saves immediately. Turning it off snaps the switch back on and
        // asks for confirmation; only the confirm button stores false.
        if (enableForegroundServiceSetting) {
            val view = mFragmentView.findViewById<CompoundButton>(R.id.settingsForegroundService)
            view.isChecked = mConfig.isUserPreferenceServiceForeground

            // Samsung devices get an extra paragraph and a battery settings button in the dialog.
            val isSamsung = Build.MANUFACTURER.equals("samsung", ignoreCase = true)
            view.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                // Set by the confirm button so the unchecked event that follows skips the dialog.
                var confirmed = false
                // Trace for an uncheck: the false event sets the switch back to true, which
                // re-enters this listener with true and saves true. The dialog then opens. Confirm
                // sets confirmed, unchecks the switch (a false event that skips the dialog) and
                // saves false.
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    if (isChecked) {
                        // user wants it on
                        mConfig.setUserPreferenceForServiceForeground(true)
                    } else if (!confirmed) {
                        // user wants it off, we have to confirm -- set checked immediately
                        view.isChecked = true
                        // Built on each uncheck attempt; the switch already shows on, so
                        // dismissing the dialog leaves state consistent.
                        val builder = AlertDialog.Builder(mActivity)
                        var dialogMessage = getString(R.string.settings_foreground_service_body)
                        if (isSamsung) {
                            dialogMessage += """

${getString(R.string.settings_foreground_service_body_samsung)}"""
                        }
                        builder.setMessage(dialogMessage)
                            .setTitle(R.string.settings_foreground_service)
                            .setPositiveButton(
                                R.string.settings_foreground_service_confirm,
                                object : DialogInterface.OnClickListener {
                                    // confirmed must be set before unchecking, because the uncheck
                                    // re-enters onCheckedChanged synchronously.
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        confirmed = true
                                        view.isChecked = false // user wants it off
                                        mConfig.setUserPreferenceForServiceForeground(false)
                                    }
                                })
                            .setNegativeButton(
                                R.string.cancel,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        // The switch is already on, so this changes nothing
                                        // visible and fires no listener.
                                        view.isChecked = true // revert visuals to current config
                                    }
                                })

                        // extra button for samsung phones
                        if (isSamsung) {
                            builder.setNeutralButton(
                                R.string.settings_foreground_service_button_samsung,
                                object : DialogInterface.OnClickListener {
                                    override fun onClick(dialog: DialogInterface, which: Int) {
                                        // Keeps the foreground setting on and opens the device's
                                        // battery settings through SleepySamsungHelper.
                                        view.isChecked = true
                                        SleepySamsungHelper.get(mActivity)
                                            .displayBatterySettings(mActivity)
                                    }
                                })
                        }
                        val dialog = builder.create()
                        dialog.show()
                    }
                    // Reset after every event, so a confirmation covers only the one uncheck it
                    // caused.
                    confirmed = false
                }
            })
        }
        // The row's visibility follows enableForegroundServiceSetting, which may have been cleared
        // by the forced-foreground check.
        mFragmentView.findViewById<View>(R.id.settingsForegroundServiceLayout).let{
            it.visibility = if (enableForegroundServiceSetting) View.VISIBLE else View.GONE
        }

        val units =
            mFragmentView.findViewById<CompoundButton>(R.id.settingsUnits)

        // With the reversed order and the programmatic flag both set, the left and right labels
        // are rewritten to miles then kilometers.
        if (units is SwitchWithText) {
            if (unitsRevertedOrder && getResources().getBoolean(
                    R.bool.revertUnitsLayoutOrderProgramatically)) {
                // revert the layout text order
                val unitsTextSwitch = units as SwitchWithText
                unitsTextSwitch.setTextLeft(mActivity.getString(R.string.settings_units_miles_full))
                unitsTextSwitch.setTextRight(
                    mActivity.getString(R.string.settings_units_kilometers))
            }
        }

        // The switch state maps through checkToggle: with miles preferred and reversed order,
        // (true, true) leaves the switch unchecked. Unchecking it later maps back through
        // checkUnitsOrder(false, true) to true, so miles round-trips.
        val setMiles = mActivity.isMilesPreferred
        units.isChecked = checkToggle(setMiles, unitsRevertedOrder)
        units.setOnCheckedChangeListener { _, isChecked ->
            mActivity.setShowMilesPreference(
                checkUnitsOrder(isChecked, unitsRevertedOrder)
            )
        }
        // The units switch is bound even when its row is hidden.
        mFragmentView.findViewById<ViewGroup>(R.id.settingsUnitsLayout).let{
            it.visibility = if (enableUnitsSetting) View.VISIBLE else View.GONE
        }

        // Changes go through CheckedChangeListener, which is given this fragment and 1.
        val settingsRecordBicycle = mFragmentView.findViewById<CompoundButton>(R.id.settingsRecordBicycle)
        settingsRecordBicycle.isChecked = mModel.configuration.isRecordBicycleTrips
        settingsRecordBicycle.setOnCheckedChangeListener(CheckedChangeListener(this, 1))
        mFragmentView.findViewById<ViewGroup>(R.id.settingsRecordBicycleLayout).visibility = if (enableRecordBicycle) View.VISIBLE else View.GONE

        // Bound on every device; the row appears only when the friends feature is enabled.
        val settingsNotifyNewFriendRequests = mFragmentView.findViewById<CompoundButton>(R.id.settingsNotifyNewFriendRequests)
        settingsNotifyNewFriendRequests.isChecked = mModel.deviceSettingsManager.isNotifyOnNewFriendRequests
        settingsNotifyNewFriendRequests.setOnCheckedChangeListener{ _, isChecked ->
            mModel.deviceSettingsManager.setNotifyOnNewFriendRequests(isChecked)
        }
        mFragmentView.findViewById<ViewGroup>(R.id.settingsNotifyNewFriendRequestsLayout).let {
            it.visibility = if (isFriendsFeatureEnabled) View.VISIBLE else View.GONE
        }

        // Writes the results notification choice to the device settings manager on each change.
        val settingsNotifyNewResults = mFragmentView.findViewById<CompoundButton>(R.id.settingsNotifyNewResults)
        settingsNotifyNewResults.isChecked = mModel.deviceSettingsManager.isNotifyOnNewResults
        settingsNotifyNewResults.setOnCheckedChangeListener{ _, isChecked ->
            mModel.deviceSettingsManager.setNotifyOnNewResults(isChecked)
        }

        // Clicks go through SettingsClickListener, which is given this fragment and 1; visibility
        // follows showSignOutButton.
        mDeregisterButton = mFragmentView.findViewById(R.id.deregisterButton)
        mDeregisterButton.setOnClickListener(SettingsClickListener(this, 1))
        mDeregisterButton.visibility = if (showSignOutButton) View.VISIBLE else View.GONE

        // Drive detector and SDK version rows are shown only outside release mode.
        if (!mConfig.isReleaseMode) {
            mFragmentView.findViewById<View>(R.id.driveDetectorSubHeader).visibility = View.VISIBLE
            mFragmentView.findViewById<View>(R.id.driveDetectorValueContainer).visibility =
                View.VISIBLE
            mFragmentView.findViewById<View>(R.id.settingsSdkHeader).visibility = View.VISIBLE
            mFragmentView.findViewById<View>(R.id.settingsSdkValue).visibility = View.VISIBLE
            (mFragmentView.findViewById<View>(R.id.settingsSdkValue) as TextView).text =
                mConfig.sdkVersion
        }

        // The device info block is optional in the layout, hence the null check.
        val deviceInfo = mFragmentView.findViewById<ViewGroup>(R.id.deviceInfo)
        if (deviceInfo != null) {
            deviceInfo.visibility = if (showDeviceInformation) View.VISIBLE else View.GONE
        }

        // Same notification refresh that updateViews runs on each resume.
        updateNotificationSection()

        handleAccountManagementSection(mFragmentView.findViewById(R.id.accountManagementBlock))

        // Crash assist
        val manager = impactManager
        // The toggle is wired only when detection and the crash assist setting are both on; the
        // row is shown whenever the setting is on.
        if (manager != null && manager.isDetectionEnabled && manager.isCrashAssistSettingEnabled) {
            val settingToggle = mFragmentView.findViewById<CompoundButton>(R.id.settingsCrashAssist)
            settingToggle.isChecked = mActivity.isCrashAssistSettingToggleOn()
            settingToggle.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                // The stored value is checkToggle(!isChecked, crashAssistToggle). If
                // crashAssistToggle is true, as this block's condition implies when it holds the
                // same reading, checking the switch stores true and unchecking stores false.
                override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                    mActivity.setCrashAssistSettingToggle(
                        checkToggle(!isChecked, crashAssistToggle)
                    )
                    // Opting out logs the event and shows the feedback survey built from the
                    // manager's survey config; opting in only logs.
                    if (!isChecked) {
                        // user opted out, even using reverseToggle , show the survey
                        settingToggle.isChecked = false // user wants it off
                        analyticsLogger.logEvent(
                            SCREEN, AppAnalyticsScreenDw.CRASH_ASSIST_OPT_OUT
                        )
                        // Show notification to receive feedback
                        FeedbackSurveyUtils.showFeedbackSurvey(mActivity, impactManager!!.surveyConfig)
                    } else {
                        analyticsLogger.logEvent(
                            SCREEN, AppAnalyticsScreenDw.CRASH_ASSIST_OPT_IN
                        )
                    }
                }
            })
        }
        mFragmentView.findViewById<ViewGroup>(R.id.settingsCrashAssistLayout).visibility =
            if (manager != null && manager.isCrashAssistSettingEnabled) View.VISIBLE else View.GONE

        // Nothing further happens when no audio alerts are configured. Otherwise the row is shown
        // only if the hard-braking alert id is present, and the loop stops at the first match.
        val audioAlerts = ConfigUtils.isAudioAlertsEnabled(requireContext())
        if (audioAlerts == null || audioAlerts.isEmpty())
            return

        for (alertConfigItem in audioAlerts) {
            if (alertConfigItem.alertId.equals(
                    resources.getString(R.string.audio_alert_hard_braking_id)
                )
            ) {
                val audioAlertsLayout = mFragmentView.findViewById<LinearLayout>(R.id.audio_alerts_layout)
                audioAlertsLayout.visibility = View.VISIBLE
                val title = audioAlertsLayout.findViewById<TextView>(R.id.settings_item_text_view)
                title.text = getMarketingString("AUDIO_ALERTS_TITLE", R.string.audio_alerts)
                audioAlertsLayout.setOnClickListener(SettingsActionClickListener(this, 1))

                break
            }
        }
    }

    // sync with R.array.settingsSuspendModeValuesMinutes
    fun getSuspendDurationMinutes(position: Int): Int {
        // Maps a spinner position to minutes; position must be a valid index into
        // settingsSuspendModeValuesMinutes.
        return resources.getIntArray(R.array.settingsSuspendModeValuesMinutes)[position]
    }

    // return index into R.array.settingsSuspendModeValuesMinutes
    fun getSuspendIndex(minutes: Int): Int {
        // Linear search for the position holding exactly this many minutes; an unmatched value
        // falls back to index 0, the first entry.
        val values = resources.getIntArray(R.array.settingsSuspendModeValuesMinutes)
        for (i in values.indices) {
            if (values[i] == minutes) {
                return i
            }
        }
        // this case means something is broken with configuration
        return 0
    }

    /**
     * Opens the account deletion request screen by fragment name.
     */
    private fun onAccountDeletionRequestClicked(view: View) {
        mActivity.showFragment("AccountDeletionRequestFragment")
    }

    /**
     * Opens the account deletion brick wall screen by fragment name.
     */
    private fun onAccountDeletionBrickWallClicked(view: View) {
        mActivity.showFragment("AccountDeletionBrickWallFragment")
    }

    /**
     * Saves the bicycle recording choice to the model configuration.
     */
    private fun onRecordBicycleToggled(compoundButton: CompoundButton, checked: Boolean) {
        mModel.getConfiguration().setRecordBicycleTrips(checked)
    }

    private fun onDeregisterClicked(view: View) {
        confirmDeregister()
    }

    /**
     * Without a network only an error dialog appears. With one, OK disables the sign-out button,
     * starts device deregistration, runs the logOutFromWebsite hook and clears the discount cache.
     * A failed deauthorization re-enables the button through Subscriber.
     */
    fun confirmDeregister() {
        if (isNetworkAvailable()) {
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle(getMarketingString("DEAUTHORIZE_DEVICE_POPUP_TITLE", R.string.deregister))
                .setMessage(getMarketingString("DEAUTHORIZE_DEVICE_POPUP_DESCRIPTION", R.string.deregisterContent))
                .setPositiveButton(
                    R.string.ok,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // The isAdded check only chooses the log message; the deregistration
                            // steps run either way.
                            if (this@SettingsFragment.isAdded) {
                                CLog.i(TAG, "Confirmed deregister")
                            } else {
                                CLog.w(TAG, "The fragment is not currently added")
                            }
                            mDeregisterButton.isEnabled = false
                            mModel.accountManager.deregisterDevice(null)
                            logOutFromWebsite()
                            DiscountUtils.clearDiscountCache()
                        }
                    })
                .setNegativeButton(
                    R.string.cancel,
                    object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            // do nothing
                        }
                    })
            val alert = builder.create()
            // Tapping outside dismisses the dialog, the same as cancel.
            alert.setCanceledOnTouchOutside(true)
            alert.show()
        } else {
            mActivity.showDialog(R.string.deregister, R.string.network_error_body, true)
        }
    }

    /**
     * Hook run after a confirmed deregistration; a subclass can override it.
     */
    open fun logOutFromWebsite() {
    }

    /**
     * impactManager must be assigned before configureUI, which reads it.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        impactManager = ImpactManager.getInstance(context)
        configureUI()
    }

    /**
     * Refreshed on every resume: app version, optional user ID, the first eight characters of the
     * device ID (so the ID must be at least eight characters long) and the drive detector label.
     * The server URL rows are always hidden.
     */
    fun fillAbout() {
        setTextView(R.id.aboutVersionValue, mConfig.appVersion)

        val userId = mUserManager.userID
        if(resources.getBoolean(R.bool.isUserIdValueAlwaysVisibile)){
            setTextView(R.id.aboutUserIdValue, "" + userId)
        }else{
            val userIdKeyView = mFragmentView.findViewById<View>(R.id.userIdKey)
            userIdKeyView.visibility = View.GONE

            val userIdView = mFragmentView.findViewById<View>(R.id.aboutUserIdValue)
            userIdView.visibility = View.GONE
        }


        setTextView(R.id.aboutDeviceIdValue, mConfig.deviceID.substring(0, 8))

        mFragmentView.findViewById<View>(R.id.aboutServerURLHeader).visibility = View.GONE
        mFragmentView.findViewById<View>(R.id.aboutServerURLValue).visibility = View.GONE

        // With editing disabled, a text label shows the detector. With editing enabled, a button
        // shows it instead and requests a change from the account manager.
        val enableEditDriveDetector = resources.getBoolean(R.bool.enableEditDriveDetector)
        if (!enableEditDriveDetector) {
            setTextView(
                R.id.aboutDriveDetectorValue,
                if (mModel.configuration.activeDriveDetector == DriveDetectorType.PHONE_ONLY) getString(
                    R.string.driveDetectorGp
                ) else getString(
                    R.string.driveDetectorTag
                )
            )
        } else {
            // enableEditDriveDetector turns the drive detector value into a button
            mFragmentView.findViewById<View>(R.id.aboutDriveDetectorValue).visibility = View.GONE
            val button = mFragmentView.findViewById<Button>(R.id.editDriveDetectorButton)
            button.visibility = View.VISIBLE
            button.text = if (mModel.configuration.activeDriveDetector == DriveDetectorType.PHONE_ONLY) getString(
                R.string.driveDetectorGp
            ) else getString(
                R.string.driveDetectorTag
            )
            button.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // Checks the network first and shows a short toast instead of sending when
                    // offline.
                    if (!model.isNetworkAvailable) {
                        toast(TAG, R.string.network_error_body, Toast.LENGTH_SHORT)
                    } else {
                        toast(TAG, R.string.driveDetectorEditStart, Toast.LENGTH_SHORT)
                        model.accountManager
                            .setTagUser(
                                SetTagUserRequest(
                                    mModel.configuration.activeDriveDetector == DriveDetectorType.PHONE_ONLY
                                ),
                                object : NetworkCallback<SetTagUserResponse>() {
                                    override fun post(response: SetTagUserResponse) {
                                        CLog.v(
                                            NetworkCallback.TAG,
                                            "changed $response"
                                        )
                                        // On success the label is reread from the configuration as
                                        // it stands when the response arrives; on failure a long
                                        // toast appears and the label is kept.
                                        if (response.isSuccess) {
                                            val resId =
                                                if (mModel.configuration.activeDriveDetector == DriveDetectorType.PHONE_ONLY) R.string.driveDetectorGp else R.string.driveDetectorTag
                                            button.text = getString(resId)
                                        } else {
                                            toast(
                                                NetworkCallback.TAG,
                                                R.string.driveDetectorEditFailure,
                                                Toast.LENGTH_LONG
                                            )
                                        }
                                    }
                                })
                    }
                }
            })
        }
    }

    /**
     * Returns true without calling the base implementation while the user is unauthenticated;
     * otherwise it defers to the base.
     */
    override fun onBackPressed(): Boolean {
        if (!mModel.isAuthenticated) {
            return true
        } else {
            return super.onBackPressed()
        }
    }

    /**
     * Owner-based lifecycle callbacks are no-ops here; the fragment's own onCreate, onResume and
     * onPause above do the work.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Bus handlers for deregistration results and standby end dates, active only while registered
     * between onResume and onPause.
     */
    inner class Subscriber {
        @Subscribe
        fun onDeauthorizeDeviceResponse(response: DeauthorizeDeviceResponse) {
            // Only a failed response is handled: it shows the network error dialog and re-enables
            // the sign-out button that confirmDeregister disabled.
            if (!response.isSuccess) {
                mActivity.showDialog(R.string.deregister, R.string.network_error_body, false)
                mDeregisterButton.isEnabled = true
            }
        }

        @Subscribe
        fun onSuspendEndDate(standbyEndDate: StandbyEndDate) {
            val suspendTextView =
                mFragmentView.findViewById<TextView>(R.id.settingsSuspendTextView)
            if (standbyEndDate.endDate != null) {
                val df: DateFormat
                val currentDate = LocalDate()
                val endDate = LocalDate(standbyEndDate.endDate)
                // Counts whole calendar days from the end date to today; 0 means the same local
                // day.
                val days = Days.daysBetween(endDate, currentDate).days
                if (days == 0) {
                    df = DateFormat.getTimeInstance(
                        DateFormat.SHORT,
                        Locale.getDefault()
                    )
                } else {
                    df = DateFormat.getDateInstance(
                        DateFormat.SHORT,
                        Locale.getDefault()
                    )
                }
                // dashSuspendBanner is used as a format string taking the formatted end date as
                // its argument.
                val text =
                    String.format(getString(R.string.dashSuspendBanner), df.format(standbyEndDate.endDate))
                suspendTextView.text = text
                suspendTextView.visibility = View.VISIBLE
                // Tapping the label opens the fragment registered under the name SettingsFragment.
                suspendTextView.setOnClickListener(object: View.OnClickListener{
                    override fun onClick(v: View) {
                        mActivity.showFragment("SettingsFragment")
                    }
                })
            } else {
                suspendTextView.visibility = View.GONE
            }
        }
    }

}
