/*
 * Shows the onboarding terms and conditions and registers the user once they accept. A preregister
 * call picks which marketing entry supplies the terms, and the HTML text or URL is loaded into a
 * web view. The continue button is enabled only while the agree checkbox is checked; pressing it
 * logs acceptance and calls register with the profile from the arguments. Otto subscribers handle
 * the registration result and reload the terms when marketing materials arrive. mTermsLoaded keeps
 * repeated loadTerms calls from onActivityCreated, onResume and the marketing event from loading
 * the terms twice.
 */
package com.talvario.drivewell.app

import android.content.SharedPreferences
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.CheckBox

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.types.MarketingMaterials
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.util.TutorialUtils
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.PreregisterResponse
import com.talvario.sdk.types.Profile
import com.talvario.sdk.types.RegisterResponse

class RegisterTermsFragment : DwFragment() {
    /**
     * Assigned only inside the preregister callback, so reading it earlier would throw because it
     * is lateinit.
     */
    protected lateinit var mTermsWebView: DwWebView

    /**
     * Becomes true only once a marketing entry with text or a URL has been given to the web view.
     */
    private var mTermsLoaded = false

    protected var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.TERMS_ONBOARDING

    companion object {
        const val ANALYTICS_SCREEN_LABEL_ONBOARDING = "onboarding"
        const val TAG = "RegisterTermsFragment"
        const val ARG_PROFILE = "profile"

        @JvmStatic
        fun newInstance(): RegisterTermsFragment {
            val fragment = RegisterTermsFragment()
            CLog.v(TAG, "RegisterTermsFragment newInstance")
            return fragment
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mLayoutResId = R.layout.fragment_terms_and_conditions
        mTitleResId = R.string.menu_register_trial
    }

    fun loadTerms() {
        // The web view is assigned only inside the preregister callback. Until terms content has
        // been handed to the web view, every call issues another preregister; after that, calls do nothing.
        if (mTermsLoaded) {
            return
        }

        var arguments: Bundle? = arguments
        val coreProfile: CoreProfile? =
            arguments?.getParcelable<Profile>(ARG_PROFILE)
        // Only email and regToken are copied into a fresh Profile for preregister; other fields
        // from the argument are not sent.
        val profile = Profile()
        if (coreProfile != null) {
            profile.email = coreProfile.email
            profile.regToken = coreProfile.regToken
        }
        mModel.getAccountManager()
            .preregister(profile, object : NetworkCallback<PreregisterResponse<Profile>>() {
                override fun post(response: PreregisterResponse<Profile>) {
                    mTermsWebView = mFragmentView.findViewById(R.id.termsWebView)

                    var marketing: MarketingMaterial? = null
                    // The key is "TERMS_" plus the response's handle suffix, and a failed response
                    // or a null suffix falls back to TERMS_TRIAL.
                    if (response.isSuccess && null != response.handleSuffix) {
                        marketing =
                            mMarketing.resolve("TERMS_" + response.handleSuffix)
                    } else {
                        // Fall back to marketing default
                        marketing = mMarketing.resolve("TERMS_TRIAL")
                    }

                    // If no marketing entry resolves, mTermsLoaded stays false and a later
                    // loadTerms call retries the preregister.
                    if (null != marketing) {
                        mTermsLoaded = marketing.text != null || marketing.url != null
                        // Inline text wins over the URL; the URL is loaded only when the text is
                        // null.
                        marketing.text?.let {
                            mTermsWebView.loadDataWithBaseURL(
                                "",
                                it,
                                "text/html; charset=UTF-8",
                                "UTF-8",
                                null
                            )
                        } ?: marketing.url?.let { mTermsWebView.loadUrl(it) }
                    }
                }
            });
    }

    override fun getScreenAnalyticsName(): AppAnalyticsScreen? {
        return SCREEN;
    }

    /**
     * Screen appear and disappear events are logged as custom screens tagged with the onboarding
     * label.
     */
    override fun logAnalyticsForScreen(screen: AppAnalyticsScreen, appear: Boolean) {
        analyticsLogger.logCustomScreen(
            screen,
            appear,
            ANALYTICS_SCREEN_LABEL_ONBOARDING,
            null
        );
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadTerms()
        val continueBtn = mFragmentView.findViewById(R.id.termsContinueButton) as Button
        // The checkbox is looked up in the activity's view hierarchy, unlike the button, which
        // comes from the fragment view.
        val checkBox = mActivity.findViewById<CheckBox>(R.id.agreeOnTermsCheckBox)
        continueBtn.isEnabled = false
        // Each time the view is created, the form starts unchecked with continue disabled, and a
        // click then sets the button's enabled state to match the checkbox.
        checkBox.isChecked = false
        checkBox.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (checkBox.isChecked()) {
                    continueBtn.isEnabled = true
                } else {
                    continueBtn.isEnabled = false
                }
            }

        })
        continueBtn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                continueButtonClicked()
            }

        })
    }

    fun continueButtonClicked() {
        analyticsLogger.logEvent(
            SCREEN, AppAnalyticsScreenDw.TERMS_ACCEPTED
        )
        val arguments = arguments
        // When there are no arguments, a new empty Profile is registered; when arguments exist,
        // the parcelled profile is used as is.
        var profile: Profile? = if (arguments != null) arguments.getParcelable<Profile>(ARG_PROFILE) else Profile()
        // No callback is passed, so this fragment sees any result only through an Otto subscriber
        // such as onRegisterResponse.
        mModel.getAccountManager().register(profile, null)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onResume() {
        super.onResume()

        // An already authenticated user is sent on into the app, skipping the screen analytics and
        // terms loading below.
        if (mModel.isAuthenticated()) {
            mActivity.startUsingAppOnAuthScreenResume()
            return
        }

        logScreenAppear()
        hideSoftKeyboard()
        loadTerms()
    }

    /**
     * The login menu is inflated only when the showTermsPageLoginMenu resource flag is true.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        val activity = mActivity
        if (activity != null) {
            if (activity.getResources().getBoolean(R.bool.showTermsPageLoginMenu)) {
                inflater.inflate(R.menu.menu_login, menu)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        logScreenDisappear()
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {

    }

    @com.squareup.otto.Subscribe
    fun onRegisterResponse(result: RegisterResponse<Profile>?) {
        CLog.v(
            TAG,
            "onRegisterResponse " + result
        )
        // The result is force-unwrapped, so a null event throws here.
        if (result!!.isSuccess) {
            // A zip code on the returned profile sets USER_ENTERED_LOCATION to true in
            // SharedPreferences.
            if (result.profile.zip != null) {
                val prefs: SharedPreferences = mActivity.getSharedPreferences()
                val editor = prefs.edit()
                editor.putBoolean(
                    "USER_ENTERED_LOCATION",
                    true
                )
                editor.apply()
            }
            analyticsLogger.logEvent(
                SCREEN, AppAnalyticsScreenDw.COMPLETED_REGISTRATION
            )
            // The tutorials' app-open trigger and reminder apply to users who registered here.
            TutorialUtils.setRegisteredWithTutorial(mActivity)
            CLog.d(TAG, "Registration from RegisterTermsFragment success: " + result.rawBody)
        } else {
            // A failed registration is shown in a dialog built from the app-server error codes,
            // with OK and Sorry strings.
            val errorCode = ErrorCodeToErrorMessage<AppServerResponse>(TAG)
            errorCode.showErrorInDialog(
                mActivity,
                result,
                R.array.appserver_error_code_strings,
                R.string.ok,
                R.string.sorry,
                R.string.network_error_body
            )
        }
    }

    @com.squareup.otto.Subscribe
    fun onMarketingMaterialsResponse(resp: MarketingMaterials?) {
        // Successful or cached marketing materials trigger another loadTerms, which does nothing
        // if the terms are already loaded.
        if (resp!!.isSuccess || resp.isCached()) {
            loadTerms()
        }
    }

    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        // The login item opens the PIN login screen, and the selection is still passed on to
        // super.
        if (menuItem.getItemId() == R.id.menu_login) {
            mActivity.showFragment("LoginRequestPinFragment", LoginRequestPinFragment.newInstance())
        }
        return super.onOptionsItemSelected(menuItem)
    }

    /**
     * Logs the back press as an analytics event and then defers to the default back handling.
     */
    override fun onBackPressed(): Boolean {
        // Track analytics and continue to super onBackPressed
        analyticsLogger.logEvent(
            SCREEN,
            AppAnalyticsScreenDw.TERMS_BACK_PRESSED
        )
        return super.onBackPressed()
    }


}
