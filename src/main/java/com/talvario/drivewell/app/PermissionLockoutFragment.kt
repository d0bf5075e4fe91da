/*
 * Shows a blocking screen that tells the user how to restore missing motion or location
 * permission, or to turn Bluetooth back on, and hands control to another fragment once nothing is
 * missing. On every onResume, updateLockoutState picks a lockoutType from the permission checks
 * and the host activity's Bluetooth check, logs a screen view and calls setupLockout. setupLockout
 * fills the title, the details and the numbered step texts, coloring and bolding key phrases with
 * spans. getProgramDescription chooses the detail copy from the lockout type, the HIG flag read in
 * onCreate, the precise-location flag and a configured variant string. The views bound in
 * onActivityCreated must exist before onResume builds the text, and a bus subscriber registered
 * from onStart to onStop re-runs the check when the Bluetooth state changes.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.PermissionVariantUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.Device
import com.talvario.sdk.util.PermissionUtils
import com.squareup.otto.Subscribe

/**
 * Fragment created for various lockouts when user - deny permissions (motion, location and combo) or disable Bluetooth
 */
class PermissionLockoutFragment : DwFragment() {
    /**
     * Analytics screen and event for the current lockout type. Both stay null until
     * logScreenAnalytics first maps a real type, and EVENT is what settingsButtonClicked logs.
     */
    private var EVENT: AppAnalyticsScreen? = null
    private var SCREEN: AppAnalyticsScreen? = null
    /**
     * Created in onCreate and registered only between onStart and onStop, so Bluetooth events
     * reach it only while the fragment is started.
     */
    private lateinit var mSubscriber: Subscriber

    /**
     * Int types of lockouts
     */
    private var lockoutType = 0

    /**
     * Permission launcher that allows us to send user to Android system for permission grants
     */
    private lateinit var checkPermissionLauncher: ActivityResultLauncher<String>

    /**
     * View for the title textview
     */
    private lateinit var mTitleView: TextView

    /**
     * View for the details textview
     */
    private lateinit var detailsView: TextView
    /**
     * Refreshed from Utils at the start of each setupLockout. The location and combo resource
     * selectors read it, so it must be set before getProgramDescription runs.
     */
    private var mShouldUsePreciseLocationLanguage = false
    /**
     * Read once in onCreate. It picks the layout, the highlight color, the titles and the HIG
     * family of detail strings for the life of this instance.
     */
    private var mIsHIGScreenEnabled = false

    companion object {
        @JvmStatic
        fun onSettingsButtonClicked(fragment: PermissionLockoutFragment, view: View) {
            fragment.settingsButtonClicked(view)
        }

        @JvmStatic
        fun onBluetoothButtonClicked(fragment: PermissionLockoutFragment, view: View) {
            fragment.bluetoothButtonClicked(view)
        }

        const val TAG = "PermissionsLockout"
        /**
         * Type codes stored in lockoutType. updateLockoutState uses -1, outside this range, to
         * mean no lockout is shown, and logScreenAnalytics returns early on that value.
         */
        const val LOCKOUT_MOTION = 0
        const val LOCKOUT_LOCATION = 1
        const val LOCKOUT_LOCATION_AND_MOTION = 2
        const val LOCKOUT_DISABLED_BLUETOOTH = 3
        /**
         * Creates the fragment with an empty argument bundle. No argument is read, because the
         * lockout type is derived from the permission checks on resume.
         */
        fun newInstance(): PermissionLockoutFragment {
            val fragment = PermissionLockoutFragment()
            fragment.arguments = Bundle()
            return fragment
        }
    }

    /**
     * Check if all permissions are granted
     * @return boolean
     */
    private fun allPermissionsGranted(): Boolean {
        // All three conditions must hold, so a single missing permission or a pending Bluetooth
        // lockout keeps the screen up.
        return PermissionUtils.hasFullLocationPermissions(mActivity)
                && PermissionUtils.hasUserActivityPermissions(mActivity) && !mActivity.shouldShowBluetoothLockout()
    }


    /**
     * Needed to bold the word "both" in the combo lockout step 2
     * @param view View TextView
     * @param permissionText text of Permission
     * @param span ForegroundColorSpan
     * @param styleSpanText StyleSpan
     */
    private fun comboLockoutStepTwo(
        view: TextView,
        permissionText: String,
        span: ForegroundColorSpan,
        styleSpanText: StyleSpan
    ) {
        @StringRes val textToBold = R.string.combo_highlight_both
        val highlightText = resources.getString(textToBold)
        val text = resources.getString(R.string.combo_lockout_step_two_text, highlightText)
        val spannableString = SpannableString(text)
        // Each word gets fresh span copies because setting the same span object a second time on a
        // Spannable moves it to the new range instead of adding it, which would leave only the
        // last word styled. Only the first occurrence of each word is marked, and a word that is
        // absent is logged and skipped.
        arrayListOf(permissionText, highlightText).forEach { word: String ->
            val startIndexOfWord = text.indexOf(word)
            if (startIndexOfWord != -1) {
                spannableString.setSpan(
                    ForegroundColorSpan(span.foregroundColor),
                    startIndexOfWord,
                    startIndexOfWord + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannableString.setSpan(
                    StyleSpan(styleSpanText.style),
                    startIndexOfWord,
                    startIndexOfWord + word.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                CLog.e(TAG, "Word to be highlighted not in the parent string")
            }
        }
        view.text = spannableString

    }

    /**
     * Configure Bluetooth lockout
     * @param appName String
     * @param permissionText String
     * @param messageResource Int resource
     * @param span ForegroundColorSpan
     * @param styleSpanText StyleSpan
     */
    private fun configureBtLockoutScreen(
        appName: String,
        permissionText: String,
        @StringRes messageResource: Int, span: ForegroundColorSpan,
        styleSpanText: StyleSpan
    ) {

        // The message takes the app name and the permission phrase as format arguments. The phrase
        // is then located in the result so it can be colored and bolded, so the formatted text is
        // expected to contain it.
        val text = resources.getString(messageResource, appName, permissionText)
        val spannableString = SpannableString(text)
        val startIndexOfPermission = text.indexOf(permissionText)

        spannableString.setSpan(
                span,
                startIndexOfPermission,
                startIndexOfPermission + permissionText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
        spannableString.setSpan(
                styleSpanText,
                startIndexOfPermission,
                startIndexOfPermission + permissionText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        detailsView.text = spannableString
        // Overwrites the title already set by setupLockout and, on HIG screens, by
        // getProgramDescriptionForHIGScreens.
        mTitleView.text = getString(R.string.bluetooth_lockout_title, appName)

        val groupOne = mFragmentView.findViewById<Group>(R.id.steps_group)
        val groupTwo = mFragmentView.findViewById<Group>(R.id.steps_group_precise_location)
        // Bluetooth needs no settings steps, so both step groups are hidden. In this class this is
        // the only place that sets the precise-location group to GONE.
        groupOne.visibility = View.GONE
        groupTwo.visibility = View.GONE

        val button = mFragmentView.findViewById<View>(R.id.fix_button)
            // Unlike setupLockout, which attaches LockoutClickHandler(1, this), this path attaches
            // a TutorialClickHandler created with 2.
            button.setOnClickListener(TutorialClickHandler(this, 2))
    }

    /**
     * Get Location resources for combo lockout
     * @return Int resource Id
     */
    @StringRes
    private fun getComboLockoutLocationRes(): Int {
        // Chooses the prefix for step three of the combo lockout. The and12 string is used when
        // the precise-location language applies.
        return if (mShouldUsePreciseLocationLanguage) {
            R.string.combo_lockout_location_prefix_and12
        } else {
            R.string.combo_lockout_location_prefix
        }
    }


    @StringRes
    private fun getProgramDescription(): Int {
        // HIG screens use a separate set of strings and get their title set in that helper, so the
        // default path below is skipped entirely.
        val isHIGScreenEnabled: Boolean = mIsHIGScreenEnabled

        if (isHIGScreenEnabled) {
            return getProgramDescriptionForHIGScreens()
        }

        // Default copy by lockout type. The location case goes through
        // selectLocationLockoutDetailResId with "neutral", which matches none of its named
        // variants and so reaches its else branch. Bluetooth is the fallback for any other type.
        @StringRes var programDescription = if (isComboLockout()) {
            R.string.combo_lockout_details
        } else if (isMotionLockout()) {
            R.string.activity_lockout_details
        } else if (isLocationLockout()) {
            selectLocationLockoutDetailResId("neutral")
        } else {
            R.string.bluetooth_lockout_details
        }

        // Without an attached context the variant cannot be read, so the default copy is returned.
        val context = context ?: return programDescription

        // A configured permission variant replaces the default copy
        val configuredVariant = PermissionVariantUtils.getConfiguredVariant(context)
        // Only the four listed variants replace the default, and any other value keeps it.
        // Example: with "mileage", a motion lockout yields activity_lockout_mileage_details, while
        // a location lockout defers to selectLocationLockoutDetailResId("mileage").
        when (configuredVariant) {
            "rewards" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.combo_lockout_reward_details
                    }
                    isMotionLockout() -> {
                        R.string.activity_lockout_reward_details
                    }
                    isLocationLockout() -> {
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        R.string.bluetooth_lockout_reward_details
                    }
                }
            }
            "mileage" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.combo_lockout_mileage_details
                    }
                    isMotionLockout() -> {
                        R.string.activity_lockout_mileage_details
                    }
                    isLocationLockout() -> {
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        R.string.bluetooth_lockout_mileage_details
                    }
                }
            }
            "discount" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.combo_lockout_discount_details
                    }
                    isMotionLockout() -> {
                        R.string.activity_lockout_discount_details
                    }
                    isLocationLockout() -> {
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        R.string.bluetooth_lockout_discount_details
                    }
                }
            }
            "text_without_score" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.combo_lockout_details_without_score_text
                    }
                    isMotionLockout() -> {
                        R.string.activity_lockout_details_without_score_text
                    }
                    isLocationLockout() -> {
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        // For this variant the Bluetooth copy is the same as the default one.
                        R.string.bluetooth_lockout_details
                    }
                }
            }
        }
        return programDescription
    }

    /**
     * Sets the title for HIG permission screens and returns the details string to be displayed,
     * taking the configured permission variant into account.
     *
     * @return String resource
     */
    @StringRes
    private fun getProgramDescriptionForHIGScreens(): Int {
        // Sets the HIG title as a side effect, replacing the title written earlier in
        // setupLockout. Bluetooth and location lockouts both fall through to the location title.
        mTitleView.text = if (isComboLockout()) {
            getString(R.string.hig_combo_lockout_title)
        } else if (isMotionLockout()) {
            getString(R.string.hig_activity_lockout_title)
        } else {
            getString(R.string.hig_location_lockout_title)
        }

        // Follows the same shape as getProgramDescription but uses the HIG api30 strings. The
        // location case still goes through selectLocationLockoutDetailResId, which picks HIG
        // strings because mIsHIGScreenEnabled is true on this path.
        @StringRes var programDescription = if (isComboLockout()) {
            R.string.hig_combo_lockout_details_api30
        } else if (isMotionLockout()) {
            R.string.hig_activity_lockout_details_api30
        } else if (isLocationLockout()) {
            selectLocationLockoutDetailResId("neutral")
        } else {
            R.string.hig_bluetooth_lockout_details_api30
        }

        val context = context ?: return programDescription

        // A configured permission variant replaces the default copy
        val configuredVariant = PermissionVariantUtils.getConfiguredVariant(context)
        when (configuredVariant) {
            "rewards" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.hig_combo_lockout_reward_details_api30
                    }
                    isMotionLockout() -> {
                        R.string.hig_activity_lockout_reward_details_api30
                    }
                    isLocationLockout() -> {
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        R.string.hig_bluetooth_lockout_reward_details_api30
                    }
                }
            }
            "mileage" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.hig_combo_lockout_mileage_details_api30
                    }
                    isMotionLockout() -> {
                        R.string.hig_activity_lockout_mileage_details_api30
                    }
                    isLocationLockout() -> {
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        R.string.hig_bluetooth_lockout_mileage_details_api30
                    }
                }
            }
            "discount" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.hig_combo_lockout_discount_details_api30
                    }
                    isMotionLockout() -> {
                        R.string.hig_activity_lockout_discount_details_api30
                    }
                    isLocationLockout() -> {
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        R.string.hig_bluetooth_lockout_discount_details_api30
                    }
                }
            }
            "text_without_score" -> {
                programDescription = when {
                    isComboLockout() -> {
                        R.string.hig_combo_lockout_details_api30_without_score_text
                    }
                    isMotionLockout() -> {
                        R.string.hig_activity_lockout_details_api30_without_score_text
                    }
                    isLocationLockout() -> {
                        // For this variant, selectLocationLockoutDetailResId does not consult the
                        // HIG flag and returns a non-HIG location string.
                        selectLocationLockoutDetailResId(configuredVariant)
                    }
                    else -> {
                        // Under this variant, Bluetooth keeps the default HIG copy.
                        R.string.hig_bluetooth_lockout_details_api30
                    }
                }
            }
        }
        return programDescription
    }

    /**
     * Check if it is Bluetooth lockout type
     * @return boolean
     */
    private fun isBluetoothLockout(): Boolean {
        return lockoutType == LOCKOUT_DISABLED_BLUETOOTH
    }

    /**
     * Check if it is Combo lockout type
     * @return boolean
     */
    private fun isComboLockout(): Boolean {
        return lockoutType == LOCKOUT_LOCATION_AND_MOTION
    }

    /**
     * Check if it is Location lockout type
     * @return boolean
     */
    private fun isLocationLockout(): Boolean {
        return lockoutType == LOCKOUT_LOCATION
    }

    /**
     * Check if it is Motion lockout type
     * @return boolean
     */
    private fun isMotionLockout(): Boolean {
        return lockoutType == LOCKOUT_MOTION
    }

    /**
     * Check if Permission is granted based on the ID
     * @return boolean
     */
    private fun isPermissionGranted(): Boolean {
        // Answers only for the current lockout type. For the combo type it is true when either
        // permission is held, not only when both are. Any other value, including the -1 no-lockout
        // code, yields false.
        return when (lockoutType) {
            LOCKOUT_MOTION -> {
                PermissionUtils.hasUserActivityPermissions(mActivity)
            }
            LOCKOUT_LOCATION -> {
                PermissionUtils.hasFullLocationPermissions(mActivity)
            }
            LOCKOUT_LOCATION_AND_MOTION -> {
                PermissionUtils.hasUserActivityPermissions(mActivity) || PermissionUtils.hasFullLocationPermissions(mActivity)
            }
            LOCKOUT_DISABLED_BLUETOOTH -> {
                !mActivity.shouldShowBluetoothLockout()
            }
            else -> {
                false
            }
        }
    }

    /**
     * When settings button is clicked it will send user to the Settings
     * @param view View
     */
    private fun settingsButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // Opens the system app settings first, then logs the EVENT last mapped by
        // logScreenAnalytics together with SCREEN.
        launchSettings()
        analyticsLogger.logEvent(SCREEN, EVENT)
    }

    /**
     * Ask the system to enable Bluetooth on tapping on the button
     * @param view View
     */
    private fun bluetoothButtonClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        // The result of the enable request is not received here. The change is picked up by
        // Subscriber when a Bluetooth state event arrives, or by updateLockoutState on the next
        // onResume.
        mActivity.startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }

    /**
     * Start user on the Settings Intent
     */
    private fun launchSettings() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package: URI scopes the details screen to this app, where the user can change its
        // permissions.
        val uri = Uri.parse("package:" + mActivity.packageName)
        intent.data = uri
        startActivity(intent)
    }

    /**
     * Log Screen View in the Analytics
     * @param viewing boolean
     */
    private fun logScreenAnalytics(viewing: Boolean) {
        // Maps the lockout type to its screen and event. For -1 it returns without logging, and
        // for a value outside the listed constants SCREEN and EVENT keep their previous values.
        when (lockoutType) {
            -1 -> return
            LOCKOUT_DISABLED_BLUETOOTH -> {
                SCREEN = AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT
                EVENT = AppAnalyticsScreenDw.BLUETOOTH_DISABLED_LOCKOUT_FIX_IT
            }
            LOCKOUT_LOCATION_AND_MOTION -> {
                SCREEN = AppAnalyticsScreenDw.COMBO_LOCKOUT
                EVENT = AppAnalyticsScreenDw.COMBO_LOCKOUT_FIX_IT
            }
            LOCKOUT_LOCATION -> {
                SCREEN = AppAnalyticsScreenDw.LOCATION_LOCKOUT
                EVENT = AppAnalyticsScreenDw.LOCATION_LOCKOUT_FIX_IT
            }
            LOCKOUT_MOTION -> {
                SCREEN = AppAnalyticsScreenDw.MOTION_LOCKOUT
                EVENT = AppAnalyticsScreenDw.MOTION_LOCKOUT_FIX_IT
            }
        }

        // Copied to a local because a mutable property cannot be smart-cast after the null check.
        // A null here means no type has been mapped yet.
        val screen = SCREEN
        if (screen == null) {
            CLog.e(TAG, "Screen for analytics was null. Should not have happened")
            return
        }
        // Called with true from updateLockoutState when a lockout is shown, and with false from
        // onPause.
        analyticsLogger.logAnalytics(screen, viewing)
    }

    /**
     * Select what type of the fragment should be displayed on the screen
     * @return String fragment tag
     */
    private fun selectFragmentToDisplay(): String {
        // Example: a back stack of [A, B, C] gives index 3, current C and previous B. B is
        // returned only if it is not TabFragment, not a lockout fragment and not
        // LoginAuthPinFragment, with names compared ignoring case. With one entry previous stays
        // null, and with none the method returns early, so both cases give TabFragment.
        val index = mActivity.supportFragmentManager.backStackEntryCount
        if (index == 0) {
            return "TabFragment"
        }
        val currentFragment = mActivity.supportFragmentManager.getBackStackEntryAt(index - 1).name
        var previousFragment: String? = null
        if (index > 1) {
            previousFragment = mActivity.supportFragmentManager.getBackStackEntryAt(index - 2).name
        }
        // The current entry only needs a non-null name, because it is the entry before it that is
        // returned.
        return if (currentFragment != null && previousFragment != null &&
            !"TabFragment".equals(previousFragment,  true) &&
            !mActivity.isLockoutFragment(previousFragment) &&
                !"LoginAuthPinFragment".equals(previousFragment, true)
        ) {
            previousFragment
        } else "TabFragment"
    }

    /**
     * Select Resource Id for every partner to display appropriate location lockout message
     * @param variant String variant
     * @return String resource Id
     */
    @StringRes
    private fun selectLocationLockoutDetailResId(variant: String): Int {
       // The discount, mileage and rewards variants each split by the HIG flag and then by
       // precise-location language. "text_without_score" splits only by precise-location language,
       // and any other value, such as "neutral", takes the default set. Example: "rewards" with
       // HIG on and precise language off gives hig_location_lockout_reward_details_api30.
       return when (variant) {
            "discount" -> {
                if (mIsHIGScreenEnabled) {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.hig_location_lockout_discount_details_and12_api30
                    } else {
                        R.string.hig_location_lockout_discount_details_api30
                    }
                } else {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.location_lockout_discount_details_and12
                    } else {
                        R.string.location_lockout_discount_details
                    }
                }
            }
            "mileage" -> {
                if (mIsHIGScreenEnabled) {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.hig_location_lockout_mileage_details_and12_api30
                    } else {
                        R.string.hig_location_lockout_mileage_details_api30
                    }
                } else {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.location_lockout_mileage_details_and12
                    } else {
                        R.string.location_lockout_mileage_details
                    }
                }
            }
            "rewards" -> {
                if (mIsHIGScreenEnabled) {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.hig_location_lockout_reward_details_and12_api30
                    } else {
                        R.string.hig_location_lockout_reward_details_api30
                    }
                } else {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.location_lockout_reward_details_and12
                    } else {
                        R.string.location_lockout_reward_details
                    }
                }
            }
            "text_without_score" -> {
                if (mShouldUsePreciseLocationLanguage) {
                    R.string.location_lockout_details_and12_without_score_text
                } else {
                    R.string.location_lockout_details_without_score_text
                }
            }
            else -> {
                if (mIsHIGScreenEnabled) {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.hig_location_lockout_details_and12_api30
                    } else {
                        R.string.hig_location_lockout_details_api30
                    }
                } else {
                    if (mShouldUsePreciseLocationLanguage) {
                        R.string.location_lockout_details_and12
                    } else {
                        R.string.location_lockout_details
                    }
                }
            }
        }
    }

    /**
     * Style different parts of the text with different color and font styling
     */
    @SuppressLint("Range")
    private fun setWordSpan(
        view: TextView,
        @StringRes parentText: Int,
        @StringRes permissionText: Int,
        span: ForegroundColorSpan,
        styleSpanText: StyleSpan
    ) {
        // The parent string is formatted with the permission word, which is then found in the
        // result. Only its first occurrence is colored and bolded, so the formatted text is
        // expected to contain it.
        val permissionString = resources.getString(permissionText)
        val text = resources.getString(parentText, permissionString)
        val spannableString = SpannableString(text)
        val startIndexOfPermission = text.indexOf(permissionString)
        spannableString.setSpan(
            span,
            startIndexOfPermission,
            startIndexOfPermission + permissionString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            styleSpanText,
            startIndexOfPermission,
            startIndexOfPermission + permissionString.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        view.text = spannableString
    }

    /**
     * Setup Lockouts and styling with the right colors
     */
    private fun setupLockout() {
        // The highlight color depends on the HIG flag. The same two span objects are then passed
        // to each styling helper below.
        val textColorRes = if (mIsHIGScreenEnabled) {
            ContextCompat.getColor(mActivity, R.color.app_black)
        } else {
            ContextCompat.getColor(mActivity, R.color.dodger_blue)
        }
        val span = ForegroundColorSpan(textColorRes)
        val styleSpanText = StyleSpan(Typeface.BOLD)
        // Must run before getProgramDescription and getComboLockoutLocationRes, both of which
        // choose strings by this flag.
        mShouldUsePreciseLocationLanguage = Utils.shouldDisplayPreciseLocationLanguage(mActivity)

        // This title is provisional. On HIG screens getProgramDescription replaces it, and for
        // Bluetooth configureBtLockoutScreen replaces it.
        mTitleView.text = if (mIsHIGScreenEnabled) {
            getString(R.string.hig_permission_lockout_screen_title)
        } else {
            getString(R.string.lockout_title)
        }
        val appName = resources.getString(R.string.app_name)
        // The phrase highlighted in the details: allow_all_time for a location lockout and
        // permissions_allow for every other type.
        val permissionText = resources.getString(if (isLocationLockout()) R.string.allow_all_time else R.string.permissions_allow)

        //Getting lockout screen details
        @StringRes val lockoutScreenDetails = getProgramDescription()


        // Bluetooth gets its own details, title and button handler, and skips the numbered steps.
        if (isBluetoothLockout()) {
            configureBtLockoutScreen( appName, permissionText, lockoutScreenDetails, span, styleSpanText)
            return
        }
        mFragmentView.findViewById<Group>(R.id.steps_group).visibility = View.VISIBLE
        // to bold the permission text in the description of the non-combo detail screens
        val detailText: String = if (isComboLockout()){
            resources.getString(lockoutScreenDetails, appName)
        } else {
            resources.getString(lockoutScreenDetails, appName, permissionText)
        }

        if (!isComboLockout()) {
            val spannableString = SpannableString(detailText)
            val startStyleSpanIndex = detailText.indexOf(permissionText)
            spannableString.setSpan(
                span,
                startStyleSpanIndex,
                startStyleSpanIndex + permissionText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                styleSpanText,
                startStyleSpanIndex,
                startStyleSpanIndex + permissionText.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            detailsView.text = spannableString
        } else {
            detailsView.text = detailText
        }

        mFragmentView.findViewById<TextView>(R.id.step_one).text = resources.getString(R.string.activity_lockout_step_one, appName)

        var permissionTextToBold = mFragmentView.findViewById<TextView>(R.id.step_two)
        var textToHighLight = R.string.permissions
        val permissionString = resources.getString(textToHighLight)
        // For step two, the non-HIG combo lockout highlights both the permissions word and the
        // combo "both" word. Every other case highlights only the permissions word inside
        // lockout_tap.
        if (isComboLockout() && !mIsHIGScreenEnabled) {
            comboLockoutStepTwo(permissionTextToBold, permissionString, span, styleSpanText)
        } else {
            setWordSpan(permissionTextToBold, R.string.lockout_tap, textToHighLight, span, styleSpanText)
        }

        permissionTextToBold = mFragmentView.findViewById<TextView>(R.id.step_three)
        // Step three highlights physical_activity for motion, allow_all_time for combo and
        // location otherwise. Combo uses its own prefix string, and the other types use
        // lockout_tap.
        textToHighLight = if (isMotionLockout()) {
            R.string.physical_activity
        } else if (isComboLockout()){
            R.string.allow_all_time
        } else{
            R.string.location
        }


        setWordSpan(
            permissionTextToBold,
            if (isComboLockout()) getComboLockoutLocationRes() else R.string.lockout_tap,
            textToHighLight,
            span,
            styleSpanText
        )


        permissionTextToBold = mFragmentView.findViewById<TextView>(R.id.step_four)
        // For step four, the parent is lockout_tap for motion, combo_lockout_motion_prefix for
        // combo and lockout_choose for location. Location highlights allow_all_time and the other
        // types highlight permissions_allow. Example: a combo lockout highlights allow_all_time in
        // step three and permissions_allow in step four.
        textToHighLight = if (!isLocationLockout()) {
            R.string.permissions_allow
        } else {
            R.string.allow_all_time
        }

        setWordSpan(
            permissionTextToBold,
            if (isMotionLockout()) R.string.lockout_tap else if (isComboLockout()) R.string.combo_lockout_motion_prefix else R.string.lockout_choose,
            textToHighLight,
            span,
            styleSpanText
        )
        // Only a location lockout with precise-location language shows the extra step group. This
        // method never sets that group back to GONE.
        if (isLocationLockout()) {
            //Need to show the flow for users of Android 12+ to follow step by step specially for precise location feature
               if (mShouldUsePreciseLocationLanguage) {
                   val groupTwo = mFragmentView.findViewById<Group>(R.id.steps_group_precise_location)
                   groupTwo.visibility = View.VISIBLE
               }
        }

        val button = mFragmentView.findViewById<View>(R.id.fix_button)
            // setOnClickListener replaces any earlier listener, so repeated resumes leave a single
            // handler on the button.
            button.setOnClickListener(LockoutClickHandler(1, this))
    }

    /**
     * Update Lockout State
     */
    private fun updateLockoutState() {

        // Cases are checked in order: both permissions missing gives the combo type, then location
        // alone, then motion alone, and Bluetooth only when both permissions are held. The else
        // branch covers the case where none of the checks reports a problem by the time the when
        // runs, and it is handled like the all-granted path.
        if (!allPermissionsGranted()) {
            when {
                !PermissionUtils.hasFullLocationPermissions(mActivity) && !PermissionUtils.hasUserActivityPermissions(
                    mActivity
                )
                -> {
                    lockoutType = LOCKOUT_LOCATION_AND_MOTION

                }
                !PermissionUtils.hasFullLocationPermissions(mActivity) -> {
                    lockoutType = LOCKOUT_LOCATION
                }
                !PermissionUtils.hasUserActivityPermissions(mActivity) -> {
                    lockoutType = LOCKOUT_MOTION
                }

                mActivity.shouldShowBluetoothLockout() -> {
                    lockoutType = LOCKOUT_DISABLED_BLUETOOTH
                }
                else -> {
                    lockoutType = -1
                    // The other fragment is shown only when the lockout was not shown through the
                    // activity. Otherwise nothing is shown from here, and -1 simply stops
                    // analytics logging.
                    if(!mActivity.isLockoutShownThroughActivity()) {
                        mActivity.showFragment(this.selectFragmentToDisplay())
                    }
                    return
                }
            }
            // Maps SCREEN and EVENT for the new type, which settingsButtonClicked logs later,
            // before the texts are rebuilt.
            logScreenAnalytics(true)
            setupLockout()
        } else {
            lockoutType = -1
            if(!mActivity.isLockoutShownThroughActivity()) {
                mActivity.showFragment(this.selectFragmentToDisplay())
            }
        }

    }

    /**
     * onActivityCreated lifeCycle
     * @param savedInstanceState Bundle?
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Views are bound here, once mFragmentView exists. updateLockoutState in onResume and the
        // title writes in the description helpers rely on these lateinit fields being set.
        mTitleView = mFragmentView.findViewById(R.id.title)
        mTitleView.typeface = Typeface.DEFAULT_BOLD

        detailsView = mFragmentView.findViewById(R.id.details)

    }

    /**
     * onBackPressed Lifecycle
     * @return Boolean
     */
    override fun onBackPressed(): Boolean {
        return true
    }

    /**
     * The LifecycleOwner callbacks are left empty, and the work is done in the Fragment lifecycle
     * overrides below.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * onCreate lifeCycle
     * @param savedInstanceState Bundle?
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is read once here and selects mLayoutResId, so later changes to the
        // configuration do not affect this instance.
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled()
        mLayoutResId =
                if (mIsHIGScreenEnabled)
                    R.layout.onboarding_lockout_fragment
                else
                    R.layout.fragment_permission_lockout
        mTitleResId = R.string.menu_lockout
        mSubscriber = Subscriber()
        // Registered in onCreate because AndroidX requires result launchers to be registered
        // before the fragment is started. When the requested permission is granted and
        // BLUETOOTH_CONNECT is held, the user is asked to turn Bluetooth on.
        checkPermissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                if (ContextCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                    mActivity.startActivity(
                        Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    )
                }
            }
        }
    }

    /**
     * onDestroy lifeCycle
     */
    override fun onDestroy() {
        super.onDestroy()

        // The action bar is touched only while the host activity is still alive.
        if ((mActivity != null) && !mActivity.isDestroyed) {
            // Shows the action bar again as the lockout goes away, as the dismissible lockout does.
            if (mActivity.supportActionBar != null) mActivity.supportActionBar?.show()
        }
    }

    /**
     * onPause lifeCycle
     */
    override fun onPause() {
       super.onPause()
        // Pairs with the viewing=true log from updateLockoutState. If no lockout was shown,
        // lockoutType is -1 and nothing is logged.
        logScreenAnalytics(false)
    }

    /**
     * onResume lifeCycle
     */
    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so coming back from Settings or the Bluetooth prompt
        // re-checks the state and either rebuilds the lockout or leaves it.
        mActivity.supportActionBar?.show()
        updateLockoutState()
    }

    /**
     * onStart lifeCycle
     */
    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the subscriber is never registered twice across
        // start and stop cycles.
        BusProvider.getInstance().register(mSubscriber)
    }

    /**
     * onStop lifeCycle
     */
    override fun onStop() {
        super.onStop()
        BusProvider.getInstance().unregister(mSubscriber)
    }

    /**
     * An inner class so it can read lockoutType and call updateLockoutState on this fragment.
     */
    inner class Subscriber {
        @Subscribe
        fun onBluetoothStateChanged(bluetoothState: Device.BluetoothState?) {
            CLog.v(TAG, "onBluetoothStateChanged $bluetoothState")
            // Re-evaluates only while the Bluetooth lockout is shown and the activity no longer
            // asks for it. updateLockoutState then leaves the screen or switches to a permission
            // lockout.
            if (isBluetoothLockout() && isPermissionGranted()) {
                updateLockoutState()
            }
        }

    }
}
