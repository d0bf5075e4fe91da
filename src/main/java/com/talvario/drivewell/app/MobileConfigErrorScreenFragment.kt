/*
 * Shows an error screen when the remote company configuration could not be fetched, and lets the
 * user retry the fetch or quit the activity. Button listeners and fetch callbacks reach the
 * instance through the static forward methods, which call onFetchAgain, onCancelExit,
 * onFetchSuccess or onError. A retry shows the loading indicator and disables the retry button.
 * The error path turns the button back on and shows a dialog, while success moves to
 * WelcomeFragment.
 */
package com.talvario.drivewell.app

import android.text.Html
import android.view.View
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.app.configuration.ClientConfiguration
import com.talvario.drivewell.app.configuration.ConfigType

class MobileConfigErrorScreenFragment : DwRxFragment() {
    /**
     * Each forward method ignores its view argument and only passes the fragment on to the
     * matching instance method.
     */
    companion object {
        @JvmStatic
        fun forwardRetryClick(fragment: MobileConfigErrorScreenFragment, view: View?) {
            fragment.onFetchAgain()
        }

        @JvmStatic
        fun forwardCancelClick(fragment: MobileConfigErrorScreenFragment, view: View?) {
            fragment.onCancelExit()
        }

        @JvmStatic
        fun forwardFetchSuccess(fragment: MobileConfigErrorScreenFragment, config: ClientConfiguration) {
            fragment.onFetchSuccess(config)
        }

        @JvmStatic
        fun forwardFetchError(fragment: MobileConfigErrorScreenFragment, error: Throwable) {
            fragment.onError(error)
        }

        const val TAG = "MobileConfigErrorScreenFragment"

        @JvmStatic
        fun newInstance(): MobileConfigErrorScreenFragment {
            return MobileConfigErrorScreenFragment()
        }
    }

    /**
     * Title, layout and loading widget flag are set at construction, before any lifecycle callback
     * runs.
     */
    init {
        mTitleResId = R.string.mobile_config_screen_title
        mLayoutResId = R.layout.fragment_mobile_config_error
        mHasLoadingWidget = true
    }

    override fun configureUI() {
        super.configureUI()
        mFragmentView.findViewById<View>(R.id.but_retry_fetch_config)
            .setOnClickListener(DwFragmentNavClickListener(this, 1))
        // The cancel control is a TextView so that its label can be HTML from a string resource,
        // rendered through Html.fromHtml.
        mFragmentView.findViewById<TextView>(R.id.but_cancel_fetch_config)
            .apply {
                setOnClickListener(DwFragmentClickHandler(this@MobileConfigErrorScreenFragment, 3))
                text = Html.fromHtml(getString(R.string.mobile_config_screen_quit_link))
            }
        setLoadingDialogTitle(R.string.fetching_config_loading_label)
    }

    override fun onCreate(owner: LifecycleOwner) {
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

    /**
     * Back finishes the host activity, and returning true marks the press as handled.
     */
    override fun onBackPressed(): Boolean {
        mActivity.finish()
        return true
    }

    fun onCancelExit() {
        stopLoadingIndicator()
        mActivity.finish()
    }

    /**
     * Turning the retry button back on undoes the disable in onFetchAgain, so the user can try
     * again after the dialog.
     */
    fun onError(error: Throwable) {
        stopLoadingIndicator()
        mFragmentView.findViewById<View>(R.id.but_retry_fetch_config).isEnabled = true
        errorAcknowledgeDialog(
            getString(R.string.fetching_config_error_dialog_title),
            getString(R.string.fetching_config_error_message),
            getString(R.string.fetching_config_error_dialog_ok_btn)
        )
    }

    /**
     * Disabling the retry button stops repeat taps from starting a second fetch while one is
     * pending. Both callbacks stop the loading indicator, and only onError turns the button back
     * on.
     */
    fun onFetchAgain() {
        showLoadingIndicator()
        mFragmentView.findViewById<View>(R.id.but_retry_fetch_config).isEnabled = false
        DwApplication.mClientConfigManager.getProvider(ConfigType.REMOTE_COMPANY_CONFIG)
            .fetchConfiguration({ forwardFetchSuccess(this, it) }, { forwardFetchError(this, it) })
    }

    /**
     * When the authStateChangeWarning resource flag is true, the deauthorization dialog is
     * requested before switching to WelcomeFragment.
     */
    fun onFetchSuccess(config: ClientConfiguration) {
        stopLoadingIndicator()
        if(resources.getBoolean(R.bool.authStateChangeWarning)) {
            mActivity.showDialog(R.string.deauthorizedTitle, R.string.deauthorizedContent, false)
        }
        mActivity.showFragment("WelcomeFragment")
    }

    /**
     * Hides the up arrow on every resume, and the !! throws if the activity has no action bar.
     */
    override fun onResume() {
        super.onResume()
        mActivity.supportActionBar!!.setDisplayHomeAsUpEnabled(false)
    }
}
