/*
 * Shows a screen that asks for the activity recognition permission, either during onboarding
 * registration or afterwards as a lockout or retry screen. onCreate picks one of three layouts
 * from the HIG config flag and the OS level. onViewCreated binds the title and description views.
 * onActivityCreated reads the registration flag, fills the description, wires the continue button,
 * and then branches into the Android 10 or Android 11 setup. The continue tap asks the system for
 * the permission. Each onResume calls updateState: the first resume spends one request from the
 * activity's balance, and later resumes move on to the next onboarding step or back to the tabs.
 * onPause clears mFirstDisplayP after logging the screen exit once.
 */
package com.talvario.drivewell.app

import android.Manifest
import android.content.DialogInterface
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.OnboardingStep
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.PermissionVariantUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.util.PermissionUtils

class RequestActivityRecognitionPermissionFragment : DwFragment() {
    /**
     * Step number shown in the "step X of Y" text in configureAndroid10UI. If numPermissionScreens
     * is 4, the format receives 2 and 4.
     */
    private val SCREEN_POSITION = 2
    /**
     * Set in onActivityCreated and true whenever the arguments contain the IS_REGISTRATION key,
     * whatever its value. It chooses between the onboarding step flow and the non-registration
     * close-button flow.
     */
    private var mIsRegistration = false

    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.MOTION_PERMISSION

    /**
     * Assigned only in configureAndroid11UI, just before infoText is read. The same text is passed
     * as a format argument and then searched for in the result so it can be highlighted.
     */
    protected var mAllowText: String? = null

    /**
     * Stays true until the first onPause. updateState reads it on every resume, so only the first
     * resume decrements the request balance, and later resumes navigate onward.
     */
    public var mFirstDisplayP: Boolean = true

    /**
     * Cached once in onCreate. It changes the layout, the view ids, the title and description
     * strings, the highlight color and the lockout copy.
     */
    private var mIsHIGScreenEnabled = false

    private var activityPermissionIcon: ImageView? = null

    private var title: TextView? = null
    private var description: TextView? = null
    private var whyNeedPermission: TextView? = null
    /**
     * Cached once in onCreate. It chooses between configureAndroid11UI and configureAndroid10UI
     * and also picks the more-info dialog text.
     */
    private var mShouldShowAndroid11Features = false
    private var mContinueButton: Button? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both flags must be set before the layout choice below, which depends on them.
        mShouldShowAndroid11Features = isAndroid11OrAbove()
        mIsHIGScreenEnabled = ConfigUtils.isHIGPermissionScreenEnabled()
        // The HIG layout serves both OS levels. Without HIG, Android 11+ gets the api30 layout.
        if (mIsHIGScreenEnabled) {
            mLayoutResId = R.layout.onboarding_permissions_fragment
        } else {
            mLayoutResId = if (mShouldShowAndroid11Features) {
                R.layout.activity_recognition_permission_fragment_api30
            } else {
                R.layout.activity_recognition_permission_fragment
            }
        }
        mTitleResId = R.string.menu_activity_permission
        mShowMenuManualRecord = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val appName = getString(R.string.app_name)

        // The HIG and legacy layouts use different view ids, and only the HIG layout has a
        // permission icon.
        if (mIsHIGScreenEnabled) {
            title = mFragmentView.findViewById(R.id.title)
            description = mFragmentView.findViewById(R.id.details)
            activityPermissionIcon = mFragmentView.findViewById(R.id.permission_icon)
            activityPermissionIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_activity_permission_icon))
        } else {
            title = mFragmentView.findViewById(R.id.activity_permission_title)
            description = mFragmentView.findViewById(R.id.activity_permission_description)
        }
        title?.setTypeface(null, Typeface.BOLD)
        // On Android 11+ the title is set later in configureAndroid11UI instead.
        if (!mShouldShowAndroid11Features) {
            val titleText = if (mIsHIGScreenEnabled) {
                getString(R.string.hig_activity_onboarding_title_android10)
            } else {
                getString(R.string.activity_permission_title, appName)
            }
            title?.text = HtmlCompat.fromHtml(titleText, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Uses containsKey, so an IS_REGISTRATION argument of false still counts as registration.
        mIsRegistration = arguments != null && arguments!!.containsKey("IS_REGISTRATION")
        // Logs the screen as shown. The matching false is logged once, on the first onPause.
        analyticsLogger.logAnalytics(SCREEN, true)

        // On Android 11+ the description is built instead in configureAndroid11UI, with the allow
        // text highlighted.
        if (!mShouldShowAndroid11Features) {
            description?.text = HtmlCompat.fromHtml(getPermissionDescription(/*isMoreInfo = */false), HtmlCompat.FROM_HTML_MODE_LEGACY)
        }

        // The button must be found before the configure calls below, because
        // configureNonRegistrationUI relabels it in the HIG layout.
        mContinueButton = mFragmentView.findViewById(R.id.permission_continue)
        mContinueButton?.setOnClickListener(DwFragmentNavClickListener(this, 4))

        if (mShouldShowAndroid11Features)
            configureAndroid11UI()
        else
            configureAndroid10UI()
    }

    override fun onBackPressed(): Boolean {
        // suppress the back button
        return true
    }

    // Function to return details to be displayed
    // based on the use cases
    fun selectDetailsToDisplay() : Int{
        // Any variant not listed falls to the default string. For example, "mileage" yields the
        // mileage v2 description. Only infoText uses this, and these strings are formatted with
        // the app name and the allow text.
        val variant = PermissionVariantUtils.getConfiguredVariant(mActivity)
        when (variant) {
            "rewards" -> {
                return R.string.activity_permission_reward_description_v2
            }
            "discount" -> {
                return R.string.activity_permission_discount_description_v2
            }
            "mileage" -> {
                return (R.string.activity_permission_mileage_description_v2)
            }
          "text_without_score" -> {
            return (R.string.activity_permission_description_v2_without_score_text)
          }
            else -> return (R.string.activity_permission_description_v2)
        }
    }

    private fun configureAndroid10UI() {
        // The HIG layout has no why link or step indicator, so only the non-registration
        // adjustments apply.
        if (mIsHIGScreenEnabled) {
            if (!mIsRegistration) {
                // reconfigure the action bar for non-registration
                configureNonRegistrationUI()
            }
            return
        }
        whyNeedPermission = mFragmentView.findViewById(R.id.activity_permission_why)

        whyNeedPermission?.setOnClickListener(TutorialClickHandler(this, 3))
        // The step indicator appears only during registration while the permission is still
        // missing. Outside registration the screen switches to the close-button form.
        if (mIsRegistration) {
            if (!PermissionUtils.hasUserActivityPermissions(mActivity)) {
                val frameworkStep = mFragmentView.findViewById<TextView>(R.id.step)
                frameworkStep.visibility = View.VISIBLE
                val spannable = String.format(resources.getString(R.string.onboarding_permission_step), SCREEN_POSITION, numPermissionScreens)
                frameworkStep.text = HtmlCompat.fromHtml(spannable, HtmlCompat.FROM_HTML_MODE_LEGACY)
            }
        } else {
            // reconfigure the action bar for non-registration
            configureNonRegistrationUI()
        }
    }



    /* For Android 11+ versions */
    private fun configureAndroid11UI() {
        // Must be assigned before infoText is read, because the getter passes mAllowText as a
        // format argument.
        mAllowText = resources.getString(R.string.activity_permission_description_allow)
        val text = infoText
        // indexOf gives -1 when the formatted text does not contain the allow text verbatim. In
        // that case no span is set and an error is logged instead. spannableEnd is only used when
        // index >= 0.
        val index = text.indexOf(mAllowText!!)
        val spannableEnd = index + mAllowText!!.length
        val spannableText = SpannableString(text)
        // This is a color resource id, resolved to a color with ContextCompat inside setSpan.
        val primaryColor = if (mIsHIGScreenEnabled) R.color.app_black else R.color.dodger_blue
        if (index >= 0) {
            spannableText.setSpan(ForegroundColorSpan(ContextCompat.getColor(mActivity, primaryColor)),
                    index, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableText.setSpan(StyleSpan(Typeface.BOLD), index, spannableEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        } else {
            CLog.e(TAG, "Word to be highlighted not in the parent string")
        }

        if (!mIsHIGScreenEnabled) {
            whyNeedPermission = mFragmentView.findViewById(R.id.more_info)

            whyNeedPermission?.setOnClickListener(DwFragmentClickListener(this, 3))
        }
        // The HIG Android 11 title is a plain string. The legacy title is parsed as HTML and
        // formatted with the app name.
        title?.text = if (mIsHIGScreenEnabled) getString(R.string.hig_activity_onboarding_title_android11) else HtmlCompat.fromHtml(getString(R.string.activity_permission_title, getString(R.string.app_name)), HtmlCompat.FROM_HTML_MODE_LEGACY)
        description?.text = spannableText
    }

    /**
     * Reads mAllowText, so it is only meaningful after configureAndroid11UI assigns it. Example:
     * variant "rewards" formats the reward v2 description with the app name first and the allow
     * text second.
     */
    val infoText: String
        get() {
            val appName = getString(R.string.app_name)
            val selectedDetails = selectDetailsToDisplay()
            return resources.getString(selectedDetails, appName, mAllowText)
        }

    /**
     * Reached only from configureAndroid10UI. The close button is wired only when the activity has
     * a support action bar; otherwise the spacing and close button stay as the layout defines
     * them.
     */
    private fun configureNonRegistrationUI() {
        mActivity.supportActionBar?.let {
            it.hide()
            val closeContainer = mFragmentView.findViewById<View>(R.id.action_bar_spacing)
            closeContainer.visibility = View.VISIBLE
            mFragmentView.findViewById<View>(R.id.close_button).setOnClickListener(MultiViewClickHandler(5, this))
        }

        if (mIsHIGScreenEnabled) {
            // HIG switches to lockout copy: a new title, the description, an alert icon and a
            // relabelled continue button.
            title?.setText(R.string.hig_activity_lockout_title_android10)
            description?.text = HtmlCompat.fromHtml(getPermissionDescription(/*isMoreInfo = */false), HtmlCompat.FROM_HTML_MODE_LEGACY)
            activityPermissionIcon?.setImageDrawable(resources.getDrawable(R.drawable.ic_permission_alert_icon))
            mContinueButton?.setText(R.string.lockout_button_title)
        }else {
            val header = mFragmentView.findViewById<TextView>(R.id.activity_permission_title)
            // The legacy layout only turns the header red to mark a retry.
            header.setTextColor(resources.getColor(R.color.retry_permissions_font_red))
        }
    }

    private fun getPermissionDescription(isMoreInfo: Boolean): String {
        // Returns an empty string when the fragment is detached, before any variant lookup.
        if (context == null) return ""
        // isMoreInfo picks dialog text over on-screen text. "text_without_score" uses the same
        // string in both cases. In the default branch, the dialog text depends on the Android 11
        // flag and the screen text depends on the HIG flag.
        val variant = PermissionVariantUtils.getConfiguredVariant(context!!)
        val appName = context?.getString(R.string.app_name)!!

        val description =
            when (variant) {
                "rewards" -> {
                    if (isMoreInfo) {
                        // More info description for reward users
                        R.string.activity_permission_dialog_more_info_reward_text
                    } else {
                        if (mIsHIGScreenEnabled) R.string.hig_activity_permission_detail_rewards_v2
                        else R.string.activity_permission_reward_description
                    }
                }
                "discount" -> {
                    if (isMoreInfo) {
                        // More info description for discount users
                        R.string.activity_permission_dialog_more_info_discount_text
                    } else {
                        if (mIsHIGScreenEnabled) R.string.hig_activity_permission_detail_discounts_v2
                        else R.string.activity_permission_discount_description
                    }
                }
                "text_without_score" -> {
                    R.string.activity_permission_description_without_score_text
                }
                "mileage" -> {
                    if (isMoreInfo) {
                        R.string.activity_permission_dialog_more_info_mileage_text
                    } else {
                        if (mIsHIGScreenEnabled) R.string.hig_activity_permission_detail_mileage_v2
                        else R.string.activity_permission_mileage_description
                    }
                }
                else -> {
                    if (isMoreInfo) {
                        // More info(v1/v2) description for other users
                        if (mShouldShowAndroid11Features)
                            R.string.activity_permission_dialog_more_info_text_v2
                        else
                            R.string.activity_permission_dialog_more_info_text
                    } else {
                        if (mIsHIGScreenEnabled) R.string.hig_activity_permission_detail_v2
                        else R.string.activity_permission_description
                    }
                }
            }
        // Every chosen string is formatted with the app name as its only argument.
        return context!!.getString(description, appName)
    }

    private fun moreInfoClickedAndroid10(v: View) {
        showMoreInfoDialog()
    }

    private fun moreInfoClickedAndroid11(v: View) {
        showMoreInfoDialog()
    }

    private fun closeClicked(v: View) {
        // Returns to the tabs by fragment name, without requesting the permission.
        mActivity.showFragment("TabFragment")
    }

    private fun continueClicked(v: View) {
        // Logs the request and marks the permission as viewed during onboarding before asking the
        // system. The result goes to the activity under request code 204.
        analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.REQUESTED_MOTION_PERMISSION)
        mActivity.setActivityPermViewedDuringOnboarding()
        ActivityCompat.requestPermissions(mActivity, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), 204)
    }

    private fun moreInfoDialogDismissed(dialog: DialogInterface) {
        // Logs the additional-info screen as ended, pairing with the true logged when the dialog
        // opens.
        analyticsLogger.logCustomScreen(
            AppAnalyticsScreenDw.MOTION_PERMISSION_ADDL_INFO,
            false,
            "user_requested",
            null
        )
    }

    private fun showMoreInfoDialog() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle(getString(R.string.activity_permission_dialog_title))
        // The dialog uses the more-info text, unlike the on-screen description.
        builder.setMessage(getPermissionDescription(/*isMoreInfo = */true))
        builder.setPositiveButton(getString(R.string.ok), PermissionDialogClickHandler(1))
        // Dismissal, whether by the OK button or otherwise, reaches moreInfoDialogDismissed
        // through this listener.
        builder.setOnDismissListener(PermissionDismissHandler(this, 0))
        builder.show()
        analyticsLogger.logCustomScreen(
            AppAnalyticsScreenDw.MOTION_PERMISSION_ADDL_INFO,
            true,
            "user_requested",
            null
        )
    }

    /**
     * These lifecycle observer callbacks are empty; the fragment lifecycle overrides below do the
     * work.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onResume() {
        super.onResume()
        CLog.v(TAG, "onResume()")
        // Hides the action bar on every resume. onDestroy shows it again.
        mActivity.supportActionBar?.let {
            it.hide()
        }
        updateState()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the action bar only while the host activity is still alive.
        if (mActivity != null && !mActivity.isDestroyed) {
            mActivity.supportActionBar?.let {
                it.show()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        CLog.v(TAG, "onPause()")

        // Logs the screen exit only on the first pause. Clearing the flag here makes the next
        // onResume take a navigation branch in updateState.
        if (mFirstDisplayP) {
            mFirstDisplayP = false
            analyticsLogger.logAnalytics(SCREEN, false)
        }
    }

    private fun updateState() {
        if (mFirstDisplayP) {
            // true first time the frag is displayed
            mActivity.updateUserActivityPermissionRequestBalance(-1)
        } else if (mIsRegistration) {
            // Asks the activity which step follows ACTIVITY and shows it.
            mActivity.showNextOnboardingScreen(
                mActivity.getNextOnboardingStep(OnboardingStep.ACTIVITY)
            )
        } else if (!mActivity.isLockoutShownThroughActivity) {
            // not registering and not shown through the lockout flow: go back to the tabs
            mActivity.showFragment("TabFragment")
        }
    }

    /**
     * Static entry points that let the listener classes reach the private handlers by passing the
     * fragment in.
     */
    companion object {
        @JvmStatic
        fun onContinueClick(fragment: RequestActivityRecognitionPermissionFragment, view: View) {
            fragment.continueClicked(view)
        }

        @JvmStatic
        fun onMoreInfoClickAndroid10(fragment: RequestActivityRecognitionPermissionFragment, view: View) {
            fragment.moreInfoClickedAndroid10(view)
        }

        @JvmStatic
        fun onMoreInfoClickAndroid11(fragment: RequestActivityRecognitionPermissionFragment, view: View) {
            fragment.moreInfoClickedAndroid11(view)
        }

        @JvmStatic
        fun onCloseClick(fragment: RequestActivityRecognitionPermissionFragment, view: View) {
            fragment.closeClicked(view)
        }

        @JvmStatic
        fun onDialogCancelClick(dialog: DialogInterface, which: Int) {
            // cancel also dismisses the dialog, so any dismiss listener still runs.
            dialog.cancel()
        }

        @JvmStatic
        fun onMoreInfoDialogDismiss(fragment: RequestActivityRecognitionPermissionFragment, dialog: DialogInterface) {
            fragment.moreInfoDialogDismissed(dialog)
        }

        const val TAG = "RequestActivityRecognitionPermissionFragment"

        @JvmStatic
        fun newInstance(): RequestActivityRecognitionPermissionFragment {
            // Created without arguments, so mIsRegistration stays false unless the caller adds an
            // IS_REGISTRATION argument.
            val frag = RequestActivityRecognitionPermissionFragment()
            CLog.v(TAG, "$TAG newInstance")
            return frag
        }
    }
}
