/*
 * Builds the help screen, where each row either opens another screen or is hidden. onCreate
 * records the layout and title resource ids before any view exists. onActivityCreated then looks
 * up each row in mFragmentView and, depending on a boolean resource or client configuration,
 * attaches a click handler or sets the row to GONE. The rows lead to email contact, the FAQ (web
 * view or native screen), terms (external browser or in-app screen), a rating dialog and a contest
 * link taken from marketing material. onResume and onPause log the screen to analytics. Open
 * methods let subclasses change the terms URL, the chevrons and the contest and accident rows.
 */
package com.talvario.drivewell.app

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.app.configuration.ClientConfigurationManager
import com.talvario.drivewell.features.termsAndCondition.ui.TermsAndConditionsViewFragment
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.types.MarketingMaterialContentType
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.drivewell.widgets.RatingDialog
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault

open class HelpFragment : DwFragment() {
    companion object {
        const val TAG: String = "HelpFragment"
        /**
         * Analytics screen id passed to logScreenAnalytics on every resume and pause.
         */
        private var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.HELP
        /**
         * Bundle key set to true by termsClicked, so the terms screen can tell it was opened from
         * help.
         */
        const val ARG_IS_LAUNCHED_FROM_HELP = "is_launched_from_help"

        @JvmStatic
        fun newInstance(): HelpFragment {
            val fragment = HelpFragment()
            CLog.v(TAG, "HelpFragment newInstance")
            return fragment
        }
    }

    private var mRateApp: ViewGroup? = null
    private var mTerms: ViewGroup? = null
    protected lateinit var mContactUsDescription: TextView

    /**
     * The bool resource gives the default, and client config overrides it only when it defines the
     * key. For example, a resource value of true with a config value of false gives false. With no
     * config manager, or no key, the resource value is returned.
     */
    private fun shouldEnableRateUsDialog(): Boolean {
        val rateUsDialogKey = getString(R.string.mobile_config_key_enable_rate_dialog_help_screen)
        var enableDialog = resources.getBoolean(R.bool.enableRateAppOnHelpScreen)
        val clientConfigManager: ClientConfigurationManager? = DwApplication.mClientConfigManager
        if (clientConfigManager?.hasKey(rateUsDialogKey) == true) {
            enableDialog = DwApplication.mClientConfigManager!!.getBoolean(rateUsDialogKey)
        }
        return enableDialog
    }


    //Makes the chevron icons visible, for those present in the layout
    open fun displayNavIcons() {
        // A row may be missing from a given layout, so every lookup is nullable and missing views
        // are skipped.
        val faqNavigateArrowView = mFragmentView.findViewById<View>(R.id.faq_navigate_arrow) as ImageView?
        val termsNavigateArrowView = mFragmentView.findViewById<View>(R.id.terms_navigate_arrow) as ImageView?
        val infoNavigateArrowView = mFragmentView.findViewById<View>(R.id.info_navigate_arrow) as ImageView?
        val rateAppNavigateArrowView = mFragmentView.findViewById<View>(R.id.rateApp_navigate_arrow) as ImageView?
        faqNavigateArrowView?.visibility = View.VISIBLE
        termsNavigateArrowView?.visibility = View.VISIBLE
        infoNavigateArrowView?.visibility = View.VISIBLE
        rateAppNavigateArrowView?.visibility = View.VISIBLE
    }

    private var mFAQs: View? = null

    /**
     * An empty string here makes termsClicked open the in-app terms screen instead of a browser.
     */
    open fun getTermsUrl(): String {
        return getString(R.string.supportTermsUrl)
    }

    /**
     * onResume passes true and onPause passes false, so each visible period is bracketed by one
     * pair of calls.
     */
    open fun logScreenAnalytics(analytics: Boolean) {
        analyticsLogger.logAnalytics(SCREEN, analytics)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val mIsNewDesignEnabled = mActivity.resources.getBoolean(R.bool.isNewDesignEnabled)

        // Must be assigned before any code reads this lateinit field, including subclass overrides
        // called later in this method.
        mContactUsDescription = mFragmentView.findViewById(R.id.contactUsDescription)

        // Chevrons are shown only in the new design and otherwise keep their layout visibility.
        if (mIsNewDesignEnabled)
            displayNavIcons()

        // This lookup is not null-checked, so every layout used here must contain emailUsButton.
        val b = mFragmentView.findViewById<View>(R.id.emailUsButton)
        b.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mActivity.showFragment("ContactUsByEmailFragment",
                        ContactUsByEmailFragment.newInstance(FeedbackSource.HELP))
            }
        })

        mFAQs = mFragmentView.findViewById(R.id.faqButton)
        if (resources.getBoolean(R.bool.enableFAQOnHelpScreen)) {
            mFAQs?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // Re-checked on each tap, so a config change takes effect without rebuilding
                    // the screen. A true result loads the FAQ_LINK marketing URL in a web view;
                    // otherwise the native FAQ screen is shown by tag.
                    if (ConfigUtils.isConfigEnabled(mActivity,
                                    mActivity.getString(R.string.mobile_config_key_use_faq_url),
                                    R.bool.useFAQUrl)) {
                        mActivity.showFragment("DwWebViewFragment",
                                DwWebViewFragment.newInstance(
                                        "FAQ_LINK",
                                        MarketingMaterialContentType.URL,
                                        R.string.menu_faq,
                                        AppAnalyticsScreenDw.CMT_FAQ,
                                        true,
                                        null))
                    } else {
                        mActivity.showFragment("FaqFragment")
                    }
                }
            })
        } else {
            // A disabled row is removed from layout entirely, not just left without a listener.
            mFAQs?.visibility = View.GONE
        }

        mTerms = mFragmentView.findViewById<View>(R.id.termsButton) as ViewGroup
        if (resources.getBoolean(R.bool.enableTermsAndConditionsOnHelpScreen)) {
            mTerms?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    termsClicked()
                }
            })
        } else {
            mTerms?.visibility = View.GONE
        }

        mRateApp = mFragmentView.findViewById<View>(R.id.rateAppButton) as ViewGroup
        // The rating dialog is shown from the activity's fragment manager on each tap, and the row
        // is hidden when the rating check is false.
        if (shouldEnableRateUsDialog()) {
            mRateApp?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (mActivity != null) {
                        RatingDialog.newInstance(mActivity).show(mActivity.fragmentManager, "RatingDialog")
                    }
                }
            })
        } else {
            mRateApp?.visibility = View.GONE
        }

        // Subclasses may override these. The accident hook does nothing by default.
        setupContestButton()
        setupAccidentButton()

        val poweredByLogo = mFragmentView.findViewById<View>(R.id.poweredByLogo)
        // There is no else branch, so when disabled the logo keeps the visibility set in the
        // layout.
        if (resources.getBoolean(R.bool.enablePoweredByOnHelpScreen)) {
            poweredByLogo.visibility = View.VISIBLE
        }

        if (resources.getBoolean(R.bool.showContactUsWithPhoneNumber)) {
            val phoneNo = resources.getString(R.string.contact_us_phone_number)
            val displayPhoneNumber = resources.getString(R.string.contact_us_display_phone_number)
            // The format string receives both the dialable and the display form of the number.
            // Html.fromHtml renders any markup, and configureOnClickForUrls is given an empty
            // callback.
            val description = resources.getString(R.string.contact_us_description, phoneNo, displayPhoneNumber)
            mContactUsDescription.text = Html.fromHtml(description)
            FrontendUtilities.configureOnClickForUrls(mContactUsDescription, { })
        }
    }

    open fun setupContestButton() {
        val contestView = mFragmentView.findViewById<ViewGroup>(R.id.contestInfoButton)
        // The row appears only if CONTESTS_LINK resolves to material with a non-empty url.
        // TextUtils.isEmpty treats a null url as empty too.
        val contestUrl: MarketingMaterial? = mMarketing.resolve("CONTESTS_LINK")
        if (contestUrl == null || TextUtils.isEmpty(contestUrl.url)) {
            contestView.visibility = View.GONE
        } else {
            contestView.visibility = View.VISIBLE
            contestView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // contestUrl is captured here and is known to be non-null in this branch.
                    showContestInformation(contestUrl.url)
                }
            })
        }
    }

    open fun setupAccidentButton() {
        // if there is a client that requires an "Accident" button, add the logic here
    }

    open fun showContestInformation(url: String) {
        val i = Intent(Intent.ACTION_VIEW)
        i.data = Uri.parse(url)
        startActivity(i)
    }

    open fun termsClicked() {
        val url = getTermsUrl()
        // An empty URL opens TermsAndConditionsViewFragment with the help flag set. Any other
        // value is handed to whichever app handles ACTION_VIEW for it.
        if (url.isEmpty()) {
            val b = Bundle()
            b.putBoolean(ARG_IS_LAUNCHED_FROM_HELP, true)
            mActivity.showFragment(TermsAndConditionsViewFragment.TAG, b)
        } else {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse(url)
            startActivity(i)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the values are in place before the view is built.
        mLayoutResId = R.layout.fragment_support
        mTitleResId = R.string.menu_help
    }

    override fun onPause() {
        super.onPause()
        logScreenAnalytics(false)
    }

    override fun onResume() {
        super.onResume()
        logScreenAnalytics(true)
    }
}
