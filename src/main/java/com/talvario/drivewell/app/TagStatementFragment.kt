/*
 * Shows the TAG_FCC_STATEMENT marketing text as HTML in a web view and logs screen analytics for
 * it. onResume resolves the text, loads it into tagStatementWebView with a DwWebViewClient and
 * logs an enter event. onPause logs the matching exit event, so enter and exit follow the
 * fragment's resume and pause.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient
import com.talvario.sdk.CLog

class TagStatementFragment : DwFragment() {

    companion object {

        const val TAG = "TagStatementFragment"
        private val SCREEN = AppAnalyticsScreenDw.TAG_DISCLOSURE

        fun newInstance(): TagStatementFragment {
            val instance = TagStatementFragment()
            CLog.v(TAG, "TagStatementFragment newInstance")
            return instance
        }
    }

    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_tag_statement
        mTitleResId = R.string.menu_tag_statement
    }

    override fun onResume() {
        super.onResume()
        // Resolved on each resume, so the web view reloads every time the screen returns.
        val marketingMaterial = mMarketing.resolve("TAG_FCC_STATEMENT")
        if (marketingMaterial != null) {
            val text = marketingMaterial.text
            val webView: WebView? =
                mActivity.findViewById<DwWebView>(R.id.tagStatementWebView)
            webView!!.setWebViewClient(DwWebViewClient(mActivity))
            // Loads the text as HTML in UTF-8 with an empty base URL.
            webView.loadDataWithBaseURL("", text, "text/html", "utf-8", null)
        } else {
            // When unresolved, the web view keeps whatever it showed, and the enter event below is
            // still logged.
            CLog.w(TAG, "Unable to resolve TAG_FCC_STATEMENT from MarketingMaterials")
        }

        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }
}
