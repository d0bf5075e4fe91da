package com.talvario.drivewell.app

import android.content.Intent
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView

/**
 * Web client of the crash assistance requirements page: the spinner shows while the page loads,
 * the error text replaces the page when it fails, and links open outside the app.
 */
class CrashRequirementsWebViewClient(
    private val loadingProgressBar: ProgressBar?,
    private val errorTextView: TextView?,
    private val fragment: DwFragment
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        loadingProgressBar?.visibility = View.GONE
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        super.onReceivedError(view, request, error)
        loadingProgressBar?.visibility = View.GONE
        // Only a failure of the page itself hides it; a missing image or script does not.
        if (request == null || request.isForMainFrame) {
            view?.visibility = View.GONE
            errorTextView?.visibility = View.VISIBLE
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url ?: return false
        fragment.activity?.startActivity(Intent(Intent.ACTION_VIEW, url))
        return true
    }
}
