/*
 * Shows the sign-up terms as HTML chosen from marketing materials by the profile's handle suffix,
 * and keeps the continue button disabled until the agree checkbox is checked. The profile arrives
 * through the arguments bundle written by newInstance and is read back in onActivityCreated.
 * Tapping continue passes that profile to the account manager's register call. A failed response
 * is handled here by showing an error dialog.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.Profile
import com.talvario.sdk.types.RegisterResponse

/**
 * Fragment that shows the Terms and Conditions when signing up.
 */
class TermsAndConditionsFragment : DwFragment() {

    /**
     * Logged as shown in onResume and as hidden in onPause.
     */
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.TERMS_ONBOARDING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLayoutResId = R.layout.fragment_terms_and_conditions
        mTitleResId = R.string.menu_terms_and_conditions
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        val continueButton: Button = mFragmentView.findViewById(R.id.termsContinueButton)
        // Unlike the button and web view, the checkbox is looked up in the activity's view tree,
        // not in mFragmentView.
        val checkBox: CheckBox = mActivity.findViewById(R.id.agreeOnTermsCheckBox)
        val dwWebView: DwWebView = mFragmentView.findViewById(R.id.termsWebView)
        // Throws if the fragment was built without arguments or with a null profile, which
        // newInstance still accepts.
        val profile: Profile = arguments!!.getParcelable(ARG_PROFILE)!!

        // A suffix of "PLUS" gives the key "TERMS_PLUS"; a null or empty suffix gives
        // "TERMS_TRIAL".
        var suffix = profile.handleSuffix?.takeIf { it.isNotEmpty() } ?: "TRIAL"
        val resourceKey = "TERMS_" + suffix
        var m: MarketingMaterial? = mMarketing.resolve(resourceKey)
        CLog.v(TAG, "m=$m")
        // When the material or its text is missing, the web view stays empty, but the checkbox and
        // continue button are still wired up below.
        if (m == null || m.text == null) {
            toast(TAG, "$resourceKey missing from Marketing Materials", 1)
            CLog.e(TAG, "$resourceKey missing from Marketing Materials m=$m")
        } else {
            // An empty base URL is passed and the text is treated as UTF-8 HTML.
            dwWebView.loadDataWithBaseURL("", m.text, "text/html; charset=UTF-8", "UTF-8", null)
        }

        // continue stays disabled until the terms are accepted
        continueButton.isEnabled = false
        // Both are reset each time the view is set up, so the screen always starts unchecked with
        // continue disabled.
        checkBox.isChecked = false

        // Each click copies the checkbox's checked state into the button's enabled state.
        checkBox.setOnClickListener { v -> updateContinueButton(continueButton, checkBox, v) }

        // Every tap issues a new register request with the same profile.
        continueButton.setOnClickListener {
            mModel.accountManager
                .register(profile, object : NetworkCallback<RegisterResponse<Profile>>() {
                    override fun post(response: RegisterResponse<Profile>) {
                        CLog.v(NetworkCallback.TAG, "onRegisterResponse $response")
                        // A successful response is only logged.
                        if (!response.isSuccess) {
                            // The error code in the response is turned into a message using the
                            // appserver error string array, with the ok, sorry and network-error
                            // strings supplied for the dialog.
                            ErrorCodeToErrorMessage<AppServerResponse>(NetworkCallback.TAG).showErrorInDialog(
                                mActivity,
                                response,
                                R.array.appserver_error_code_strings,
                                R.string.ok,
                                R.string.sorry,
                                R.string.network_error_body
                            )
                        }
                    }
                })
        }
    }

    /**
     * The LifecycleOwner callbacks are empty; this fragment's work happens in the Fragment
     * lifecycle overrides instead.
     */
    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume() {
        super.onResume()
        // The keyboard is hidden on both resume and pause, and the screen is logged with true here
        // and false in onPause.
        hideSoftKeyboard()
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    companion object {
        @JvmField
        var TAG: String = "TermsAndConditionsFragment"
        /**
         * Bundle key shared by newInstance, which writes the profile, and onActivityCreated, which
         * reads it.
         */
        protected const val ARG_PROFILE: String = "profile"
        /**
         * Create new instance of fragment.
         *
         * @param profile User's profile
         */
        @JvmStatic
        fun newInstance(profile: Profile?): TermsAndConditionsFragment {
            val fragment = TermsAndConditionsFragment()
            CLog.v(TAG, "TermsAndConditionsFragment newInstance")
            val args = Bundle()
            args.putParcelable(ARG_PROFILE, profile)
            fragment.setArguments(args)
            return fragment
        }

        @JvmStatic
        fun updateContinueButton(button: Button, checkBox: CheckBox, view: View?) {
            button.isEnabled = checkBox.isChecked
        }
    }
}
