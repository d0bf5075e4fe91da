/*
 * Shows a safety-reminder screen whose HTML body and button label come from marketing material,
 * with a spinner until the page renders. When the user leaves the screen, it records in
 * SafetyReminderController that the reminder was shown. It does this on the Continue button, or in
 * onStop while the fragment is still visible. Neither path records anything when the fragment was
 * opened from the More screen. That flag comes from the fragment arguments built by
 * newInstance(Boolean).
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.SafetyReminderController
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.sdk.CLog

public class SafetyReminderFragment : DwFragment() {

    /**
     * Spinner that covers the load; it is hidden when the page finishes or an error is reported.
     */
    private var mLoading: ProgressBar? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mLayoutResId = R.layout.safety_reminder_screen
        // With no arguments, as from newInstance(), the flag becomes false. It lives in the
        // companion, so one value is shared by every instance and read by onStop and
        // onContinueClicked.
        IS_LAUNCHED_FROM_MORE_SCREEN = arguments?.getBoolean(ARG_IS_LAUNCHED_FROM_MORE_SCREEN) ?: false
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        setFragmentTitle(mActivity.getString(R.string.app_name))

        val textMaterial = mMarketing.resolve(SAFETY_REMINDERS_KEY)
        val buttonMaterial: MarketingMaterial? = mMarketing.resolve(BUTTON_TEXT_KEY)

        mLoading = mFragmentView.findViewById(R.id.loading)
        val continueButton = mFragmentView.findViewById<Button>(R.id.safetyReminderContinueButton)

        // The layout's label stays unless the material exists and its text is non-null.
        buttonMaterial?.text?.let { continueButton.text = it }

        continueButton.setOnClickListener { view -> onContinueClicked(this, view) }

        val webView: DwWebView = mFragmentView.findViewById(R.id.safetyReminderWebView)
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView, url: String) {
                super.onPageFinished(webView, url)
                // The web view is made visible only here. The error path below hides the spinner
                // but leaves the web view's visibility unchanged.
                webView.setVisibility(View.VISIBLE)
                mLoading?.setVisibility(View.GONE)
            }

            override fun onReceivedError(
                webView: WebView,
                webResourceRequest: WebResourceRequest,
                webResourceError: WebResourceError
            ) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                mLoading?.setVisibility(View.GONE)
                CLog.e(TAG, "Could not load the Safety Reminder url : " + webResourceError.description)
            }
        }
        // The HTML is passed in as a string, not fetched from a URL; missing material loads an
        // empty page.
        webView.loadDataWithBaseURL(
            "",
            textMaterial?.text ?: "",
            "text/html; charset=UTF-8",
            "UTF-8",
            null
        )
    }

    override fun onResume() {
        super.onResume()
        // Logged with true here and false in onPause, bracketing the time the screen is in the
        // foreground.
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onStop() {
        super.onStop()
        // Recording is skipped when the activity is gone or the fragment is not visible at stop
        // time.
        if (mActivity == null || !isVisible()) {
            return
        }

        if (!IS_LAUNCHED_FROM_MORE_SCREEN) {
            val sstm = SafetyReminderController.getInstance()
            sstm.setSafetyReminderLastShown(mActivity)
        }
    }

    public companion object {
        @JvmStatic
        public fun newInstance(): SafetyReminderFragment {
            return SafetyReminderFragment()
        }

        @JvmStatic
        public fun newInstance(z : Boolean): SafetyReminderFragment {
            val returnFragment = SafetyReminderFragment()
            CLog.v(TAG, "SafetyReminderFragment newInstance")
            val b = Bundle()
            b.putBoolean(ARG_IS_LAUNCHED_FROM_MORE_SCREEN, z)
            returnFragment.arguments = b
            return returnFragment
        }

        private val SCREEN: AppAnalyticsScreenDw = AppAnalyticsScreenDw.SAFETY_REMINDER_SCREEN
        public const val TAG: String = "SafetyReminderFragment"
        private val SAFETY_REMINDERS_KEY: String = "SAFETY_REMINDERS"
        private val BUTTON_TEXT_KEY: String = "SAFETY_REMINDER_BUTTON_TEXT"
        public const val ARG_IS_LAUNCHED_FROM_MORE_SCREEN: String = "is_launched_from_more_screen"
        @JvmField
        protected var IS_LAUNCHED_FROM_MORE_SCREEN: Boolean = false

        @JvmStatic
        public fun onContinueClicked(fragment: SafetyReminderFragment, view: View?) {
            if (!IS_LAUNCHED_FROM_MORE_SCREEN) {
                val sstm = SafetyReminderController.getInstance()
                sstm.setSafetyReminderLastShown(fragment.mActivity)
            }
            fragment.mActivity.showFragment("TabFragment")
        }
    }

}
