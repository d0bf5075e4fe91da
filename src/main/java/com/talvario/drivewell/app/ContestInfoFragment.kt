/*
 * Shows the marketing material resolved as "DRIVE_WELL_AND_WIN" in a web view. onCreate sets the
 * layout and title, and each onResume wraps the material's text in html tags and reloads it.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.webkit.WebView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.DwWebViewClient

/**
 * Shows the contest info text in a web view
 */
class ContestInfoFragment : DwFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_contest_info
        mTitleResId = R.string.menu_contest_info
    }

    override fun onDestroy(owner: LifecycleOwner) {}
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume() {
        super.onResume()
        // Both the marketing manager and the resolved material must be present, because a null at
        // the !! below throws.
        val m = mMarketing?.resolve("DRIVE_WELL_AND_WIN")
        // wrap the text in an html tag
        val html = "<html>" + m!!.text + "</html>"
        val webView: WebView = mActivity.findViewById<DwWebView>(R.id.contestInfoWebView)
        webView.webViewClient = DwWebViewClient(mActivity)
        // The asset base URL lets relative references in the text load from the app's assets
        // folder.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null)
    }

    companion object {

        const val TAG = "ContestInfoFragment"

        @JvmStatic
        fun newInstance(): ContestInfoFragment {
            return ContestInfoFragment()
        }
    }
}
