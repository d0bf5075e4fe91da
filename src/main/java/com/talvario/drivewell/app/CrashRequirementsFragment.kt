/*
 * Shows the crash assist requirements as HTML in a DwWebView. The text comes from
 * MarketingMaterialsManager under a key that depends on whether the account is a tag user.
 * CrashRequirementsWebViewClient receives the loading progress bar and the error text view. The
 * SCREEN analytics value is logged with true in onResume and with false in onPause.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.widgets.DwWebView

class CrashRequirementsFragment : DwFragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLayoutResId = R.layout.generic_web_view
        mTitleResId = R.string.menu_crash_assist_requirements
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // key lives in the companion object, so the value chosen here is shared by every instance
        // and stays after this fragment is gone.
        key = if (mModel.accountManager.isTagUser) {
            "CRASH_ASSIST_REQUIREMENTS_ANDROID_TAGUSER"
        } else {
            "CRASH_ASSIST_REQUIREMENTS_ANDROID"
        }
        val marketingMaterialsMap = MarketingMaterialsManager.get(mActivity).resolve(key)
        // The cast throws if the layout's crashRequirementsWebView is not a DwWebView.
        val webView = mFragmentView.findViewById<View>(R.id.crashRequirementsWebView) as DwWebView
        val loadingProgressBar = mFragmentView.findViewById<ProgressBar>(R.id.loading)
        val errorTextView = mFragmentView.findViewById<TextView>(R.id.errorText)
        webView.webViewClient = CrashRequirementsWebViewClient(
            loadingProgressBar,
            errorTextView, this
        )
        val webSettings = webView.settings
        // Set before loading, so any scripts in the material run.
        webSettings.javaScriptEnabled = true
        // A missing material gives an empty string, which loads a blank page.
        val htmlData = marketingMaterialsMap?.text ?: ""
        // The HTML is passed inline with an empty base URL and a null history URL, rather than
        // fetched from an address.
        webView.loadDataWithBaseURL(
            "",
            htmlData,
            "text/html; charset=UTF-8",
            "UTF-8",
            null
        )
    }

    override fun onResume() {
        super.onResume()

        // Tag screen
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onPause() {
        super.onPause()

        // Un-Tag screen
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    companion object {
        const val TAG = "CrashRequirementsFragment"
        val SCREEN = AppAnalyticsScreenDw.CRASH_ASSIST_TECH_REQUIREMENTS
        /**
         * Default material key. onActivityCreated sets it to the tag-user key for tag users and to this default otherwise.
         */
        var key = "CRASH_ASSIST_REQUIREMENTS_ANDROID"

        @JvmStatic
        fun newInstance(): CrashRequirementsFragment {
            return CrashRequirementsFragment()
        }
    }
}
