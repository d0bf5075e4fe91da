/*
 * Shows a screen asking the user to exempt the app from battery optimization, either as an
 * onboarding step (when the IS_REGISTRATION argument is true) or as a lockout screen. onCreate
 * picks the layout from the HIG config flag. onActivityCreated reads the arguments, binds the
 * views, wires the buttons and then applies exactly one of four UI setups. The continue button
 * sets popupShown and opens the system exemption dialog. onResume then rechecks the exemption and
 * either advances onboarding or moves to the tab screen. The mIsRegistration, mIsScreenDismissible
 * and popupShown flags together decide when the preference is cleared, where navigation goes and
 * which analytics fire.
 */
package com.talvario.drivewell.app

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.PermissionVariantUtils
import com.talvario.drivewell.util.SamsungBatteryUtils
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.CLog
import com.talvario.sdk.util.Sp

class RequestBatteryOptimizationDisableFragment : DwFragment() {

    /**
     * Set only by fixBatteryOptimization; onResume reads it to log the disabled event and, during
     * registration, to advance whether or not the exemption was granted.
     */
    private var popupShown = false
    /**
     * Read from mobile config in onActivityCreated; only together with a non-registration screen
     * does it show the tap area and clear the lockout preference.
     */
    private var mIsScreenDismissible = false
    private lateinit var mTitleView: TextView
    private lateinit var mContent: TextView
    private lateinit var mPermissionIcon: ImageView
    /**
     * True only on API 29 exactly, not on later releases.
     */
    private var isAndroid10: Boolean = false
    /**
     * Word searched for and highlighted inside the detail text; it is also the second format
     * argument of that text, so it must be loaded before configureDetailText runs.
     */
    private lateinit var mAllowText: String
    private var mIsHIGScreenEnabled: Boolean = false
    private var mIsRegistration = false
    /**
     * Assigned in onActivityCreated; every analytics call reads it, so none may run before that
     * point.
     */
    private lateinit var SCREEN: AppAnalyticsScreenDw
    /**
     * Used as this screen's step number in the step text and given to the tap-area handler; the
     * continue button's handler gets SCREEN_POSITION + 1, which is 4.
     */
    private val SCREEN_POSITION: Int = 3


    companion object {
        const val TAG = "RequestBatteryOptimizationDisableFragment"

        /**
         * @return new instance of RequestBatteryOptimizationDisableFragment
         */
        @JvmStatic
        fun newInstance(): RequestBatteryOptimizationDisableFragment {
            // Sets no arguments, so mIsRegistration stays false and the fragment runs in lockout
            // mode.
            val fragment =
                RequestBatteryOptimizationDisableFragment()

            CLog.v(
                TAG,
                "RequestBatteryOptimizationDisableFragment newInstance"
            )
            return fragment
        }

        /** entry points for the click handlers */
        @JvmStatic
        fun onContinueClick(fragment: RequestBatteryOptimizationDisableFragment, view: View) {
            // These static entry points let handlers outside the class reach the private click
            // methods.
            fragment.fixBatteryOptimization(view)
        }

        @JvmStatic
        fun onActionBarSpacingClick(fragment: RequestBatteryOptimizationDisableFragment, view: View) {
            fragment.continueToTabs(view)
        }
    }

    /**
     * Stays true until the first onPause, so the first resume and pause are logged even during
     * registration or when the exemption is already granted.
     */
    var mFirstDisplayP: Boolean = true
    /**
     * to check if app battery optimization is disabled
     */
    var mIsBatteryOptimizationDisabled = true

    @SuppressLint("BatteryLife")
    private fun requestToWhitelist() {
        // No result comes back from the system dialog; onResume queries the exemption again when
        // the user returns.
        val intent = Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS)
        intent.data = Uri.parse("package:" + mActivity.getPackageName())
        startActivity(intent)
    }

    private fun getDetailText(): String {
        val name = getString(R.string.app_name)
        val detailContent = selectDetailsToDisplay()
        // The chosen string gets the app name as its first argument and mAllowText as its second.
        return resources.getString(detailContent, name, mAllowText)
    }

    private fun selectDetailsToDisplay(): Int {
        // Any variant other than the three named ones uses the generic text; each branch has an
        // HIG and a non-HIG string.
        return when (PermissionVariantUtils.getConfiguredVariant(mActivity)) {
            "discount" -> {
                if (mIsHIGScreenEnabled) {
                    R.string.hig_battery_optimization_discount_detail
                } else {
                   R.string.battery_optimization_screen_content_discount
                }
            }
            "mileage" -> {
                if (mIsHIGScreenEnabled) R.string.hig_battery_optimization_mileage_detail
                else R.string.battery_optimization_screen_content_mileage
            }
            "rewards" -> {
                if (mIsHIGScreenEnabled) R.string.hig_battery_optimization_rewards_detail
                else R.string.battery_optimization_screen_content_rewards
            }
            else -> {
                if (mIsHIGScreenEnabled) R.string.hig_battery_optimization_detail
                else R.string.battery_optimization_screen_content
            }

        }
    }

    private fun continueToTabs(view: View) {
        // Clears the lockout preference before leaving, and only for a dismissible,
        // non-registration screen.
        updateSharedPref()
        mActivity.showFragment("TabFragment")
    }

    private fun fixBatteryOptimization(view: View) {
        // Set before the system dialog opens so that the onResume on return sees it.
        popupShown = true
        updateSharedPref()
        requestToWhitelist()
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_FIX_IT)
    }

    private fun initializeViews() {
        //For HIG Compliant screen
        if (mIsHIGScreenEnabled) {
            mTitleView = mFragmentView.findViewById(R.id.title)
            mContent = mFragmentView.findViewById(R.id.details)
            mPermissionIcon = mFragmentView.findViewById(R.id.permission_icon)
        }  else  {
            mTitleView = mFragmentView.findViewById(R.id.battery_optimization_title)
            // The non-HIG layout has no permission icon, so mPermissionIcon stays uninitialized on
            // this path.
            mContent = mFragmentView.findViewById(R.id.battery_optimization_content)
        }
    }

    private fun updateSharedPref() {
        // apply() writes asynchronously; nothing here waits for the write.
        if (!mIsRegistration && mIsScreenDismissible) {
            Sp.get(mActivity).edit().putBoolean("PREF_SHOW_BATTERY_OPTIMIZATION_LOCKOUT", false)
                .apply()
        }
    }

    //Highlight the allow text within the detail text
    private fun configureDetailText(): SpannableString {
        val content = getDetailText()
        val letter = mAllowText
        // indexOf returns -1 when the word is missing; then no span is set. Example: "Tap Allow to
        // continue" with "Allow" gives start 4 and end 9.
        val start = content.indexOf(letter)
        val end = start + letter.length

        val spannableString = SpannableString(content)
        val blackColor =
            if (isAndroid10 || mIsHIGScreenEnabled) R.color.app_black else R.color.dodger_blue
        val blueColor = ContextCompat.getColor(mActivity, blackColor)
        if (start >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(blueColor),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        } else {
            CLog.e(TAG, "Word to be highlighted not in the parent string")
        }
        return spannableString
    }

    private fun configureAndroid10UI() {
        // Reached only when HIG is off, so this id is looked up in battery_optimization_fragment.
        val permissionStep = mFragmentView.findViewById<TextView>(R.id.battery_optimization_step_text)
        mContent.text = configureDetailText()

        if (mIsRegistration) {
            permissionStep.visibility = View.VISIBLE
            val titleString =
                "${String.format(resources.getString(R.string.onboarding_permission_step), SCREEN_POSITION, numPermissionScreens)}"
            permissionStep.text = HtmlCompat.fromHtml(titleString, HtmlCompat.FROM_HTML_MODE_LEGACY)
        } else {
            // INVISIBLE, not GONE, so the step text keeps its space in the layout.
            permissionStep.visibility = View.INVISIBLE
            mTitleView.setTextColor(resources.getColor(R.color.burnt_orange))
        }
    }

    private fun configureAndroid11UI() {

        mContent.text = configureDetailText()

        if (!mIsRegistration) {
            // The lockout title replaces the layout's title only outside registration.
            mTitleView.text = getString(R.string.lockout_title)
        }
    }

    private fun configureHIGCompliantUI() {
        // Lockout mode uses the alert icon and a lockout label on the continue button; onboarding
        // keeps the button text and uses the battery icon.
        if (!mIsRegistration) {
            getString(R.string.app_name)
            mTitleView.setText(R.string.hig_battery_optimization_lockout_title)
            mPermissionIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_permission_alert_icon))
            mContent.text = configureDetailText()

            val continueButton = mFragmentView.findViewById<Button>(R.id.permission_continue)
            continueButton.setText(R.string.hig_lockout_button_title)
        } else {
            mTitleView.setText(R.string.hig_battery_optimization_title)
            mPermissionIcon.setImageDrawable(resources.getDrawable(R.drawable.ic_battery_permission_icon))
            mContent.text = configureDetailText()
        }
    }

    private fun configureDefaultUI() {
        mContent.text = configureDetailText()
    }

    /**
     * Send analytics
     */
    private fun logScreenAnalytics(showScreen: Boolean) {
        analyticsLogger.logAnalytics(SCREEN, showScreen)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This flag picks the layout here and the views that initializeViews binds later, so both
        // stay in step.
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled()

        if (mIsHIGScreenEnabled) {
            mLayoutResId = R.layout.onboarding_permissions_fragment
        } else {
            mLayoutResId = R.layout.battery_optimization_fragment
        }

        mTitleResId = R.string.menu_gps_permission
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Registration mode needs the key present and true; newInstance sets no arguments, so it
        // gives lockout mode.
        mIsRegistration = (arguments != null && arguments!!.containsKey("IS_REGISTRATION")
                && arguments!!.getBoolean("IS_REGISTRATION"))
        SCREEN = if (mIsRegistration) AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_ONBOARDING
                else AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_LOCKOUT
        isAndroid10 = Build.VERSION.SDK_INT == Build.VERSION_CODES.Q
        // Must run before mTitleView is used below. mPermissionIcon is bound only for the HIG layout,
        // so only the HIG branch may touch it.
        initializeViews()
        mAllowText = resources.getString(R.string.activity_permission_description_allow)
        mTitleView.setTypeface(null, Typeface.BOLD)

        mIsScreenDismissible = ConfigUtils.isConfigEnabled(
            mActivity, getString(
                R.string.mobile_config_key_samsung_battery_lockout_dismissible
            ), R.bool.defaultBatteryOptimizationLockoutDismissible
        )

        // The tap area is shown and wired only on a dismissible lockout screen.
        if (!mIsRegistration && mIsScreenDismissible) {
            val actionBarTapArea: LinearLayout =
                mFragmentView.findViewById(R.id.action_bar_spacing)
            actionBarTapArea.visibility = View.VISIBLE
            actionBarTapArea.setOnClickListener(LockoutClickHandler(SCREEN_POSITION, this))
        }

        val continueButton = mFragmentView.findViewById<View>(R.id.permission_continue)
        continueButton.setOnClickListener(WebViewClickListener(SCREEN_POSITION + 1, this))

        // Order of precedence: HIG first, then Android 10, then the Android 11 check, then the
        // default setup.
        if (mIsHIGScreenEnabled) configureHIGCompliantUI()
        else if (isAndroid10) configureAndroid10UI()
        else if (Utils.useAndroid11()) configureAndroid11UI()
        else configureDefaultUI()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Shows again the action bar that onResume hides.
        if (mActivity?.isDestroyed == false && mActivity.supportActionBar != null) {
            mActivity.supportActionBar!!.show()
        }
    }

    override fun onPause() {
        super.onPause()
        /**
         * log analytics on onPause
         */
        CLog.v(TAG, "onPause()")
        // Parsed as (not disabled and not registration) or first display. Example: a registration
        // screen after its first pause gives false and logs nothing.
        if (!mIsBatteryOptimizationDisabled && !mIsRegistration || mFirstDisplayP) {
            mFirstDisplayP = false
            logScreenAnalytics(false)
        }
    }

    override fun onResume() {
        super.onResume()
        /**
         * log analytics on onResume
         */
        CLog.v(TAG, "onResume()")
        if (mActivity.supportActionBar != null)
            mActivity.supportActionBar!!.hide()
        // Queried again on every resume, since the user may be returning from the system dialog.
        mIsBatteryOptimizationDisabled = SamsungBatteryUtils.isAppBatteryOptimizationDisabled(mActivity)

        if (popupShown && mIsBatteryOptimizationDisabled) {
            analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.BATTERY_OPTIMIZATION_DISABLED)
        }

        /** Show either the "Registration" or "SettingsLockout" screens  */
        if (popupShown && mIsRegistration) {
            // In registration, any return after the dialog advances onboarding; in lockout mode
            // the tab screen opens only when the exemption is granted and the activity did not
            // show the lockout itself.
            mActivity.showNextOnboardingScreen(mActivity.getNextOnboardingStep(OnboardingStep.BATTERY_OPTIMIZATION))
        } else if (mIsBatteryOptimizationDisabled && !mActivity.isLockoutShownThroughActivity()) {
            mActivity.showFragment("TabFragment")
        }

        // Same condition as in onPause, so shown and hidden events are logged in pairs.
        if (!mIsBatteryOptimizationDisabled && !mIsRegistration || mFirstDisplayP) {
            logScreenAnalytics(true)
        }
    }

}
