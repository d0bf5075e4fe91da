/*
 * Shows the terms and conditions in a WebView and logs screen analytics. After the activity is
 * created, showTC chooses a config key from the account's terms handle, resolves it through
 * mMarketing, and loads either inline HTML or a URL. onResume and onPause log enter and exit for a
 * label chosen from the fragment's arguments. The binding exists only from onCreateView onward,
 * which is why showTC runs after it.
 */
package com.talvario.drivewell.features.termsAndCondition.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentTermsAndConditionsViewBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
open class TermsAndConditionsViewFragment() : Hilt_TermsAndConditionsViewFragment() {
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentTermsAndConditionsViewBinding? = null

    //--------------------------------------------------------------------
    // lifecycle
    //--------------------------------------------------------------------
    override fun onCreate(owner: LifecycleOwner) {

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        _binding = FragmentTermsAndConditionsViewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart(owner: LifecycleOwner) {

    }

    override fun onResume(owner: LifecycleOwner) {

    }

    override fun onPause(owner: LifecycleOwner) {

    }

    override fun onStop(owner: LifecycleOwner) {

    }

    override fun onDestroy(owner: LifecycleOwner) {

    }

    // ActivityCreated only gets called after onCreateView
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CLog.v(TAG, "onActivityCreated")
        showTC()
    }

    /**
     * Logs exit with the same label that onResume logged on entry, so every visible period is
     * paired.
     */
    override fun onPause() {
        super.onPause()
        logScreenAnalytics(false)
    }

    override fun onResume() {
        super.onResume()
        logScreenAnalytics(true)
    }

    private fun logScreenAnalytics(enter: Boolean) {
        analyticsLogger.logAnalytics(screenAnalyticsLabel, enter)
    }

    @Suppress("DEPRECATION")
    private val screenAnalyticsLabel: AppAnalyticsScreen
        get() {
            // Starts with the onboarding label. Missing arguments, or a false or absent
            // "is_launched_from_help", keep it.
            var m: AppAnalyticsScreen
            m = AppAnalyticsScreenDw.TERMS_ONBOARDING;

            val args: Bundle? = arguments
            if (args != null) {
                // get from args
                if (args.getBoolean("is_launched_from_help", false)) {
                    m = AppAnalyticsScreenDw.TERMS_HELP
                }
            }
            return m
        }

    init {
        // Set at construction, before any lifecycle callback reads the title.
        mTitleResId = R.string.menu_terms_and_conditions
    }

    open fun showTC() {
        // get termsHandle from account
        val termsHandle = termsHandle

        // Kept when termsHandle is null or when the config lookup finds no value for the key.
        var defaultTcKey = "TERMS_TRIAL" // by default
        termsHandle?.let {
            val tcKey = mActivity.getString(R.string.mobile_config_key_tc_key)
            // The key name comes from resources and is looked up inside the account's terms
            // handle.
            val tcKeyObj = ConfigUtils.getConfigValue(tcKey, termsHandle)
            if (tcKeyObj != null) {
                defaultTcKey = tcKeyObj
            }
        }


        val tcWebView = binding.termsWebView
        val settings = tcWebView.settings
        settings.javaScriptEnabled = true

        // Inline text wins over a URL when both are set. When resolve returns null, nothing is
        // loaded and the WebView stays empty.
        val m = mMarketing.resolve(defaultTcKey)
        CLog.v(TAG, "m=$m")
        if (m == null) {
        } else if (m.text != null) {
            tcWebView.loadDataWithBaseURL("", m.text, "text/html; charset=UTF-8", "UTF-8", null)
        } else if (m.url != null) {
            tcWebView.loadUrl(m.url)
        }
    }

    /**
     * Open, so a subclass can supply a different handle. By default it is read fresh from the
     * account manager on each access.
     */
    open val termsHandle: String?
        get() = mModel.accountManager.termsHandle

    companion object {
        @JvmField
        var TAG: String = "TermsAndConditionsViewFragment"

        @JvmStatic
        fun newInstance(): TermsAndConditionsViewFragment {
            // Takes no arguments, so an instance made here always logs the onboarding analytics
            // label.
            val fragment = TermsAndConditionsViewFragment()
            CLog.v(TAG, "TermsAndConditionsViewFragment newInstance")
            return fragment
        }
    }
}
