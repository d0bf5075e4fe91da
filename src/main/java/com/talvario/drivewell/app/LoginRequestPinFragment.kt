/*
 * Lets a returning user ask for a login PIN by email or by SMS to a mobile number, and opens the
 * PIN entry screen once the server reports success. onCreate picks the layout from
 * loginIdentifier, and onActivityCreated wires the input field, the optional terms-of-service
 * checkbox, the error box and the continue button. A click on the button sends a RequestPinRequest
 * through the account manager. The answer arrives on the event bus at the inner Subscriber, which
 * is registered only between onResume and onPause. Text watchers and the checkbox listener
 * re-check whether the continue button may be enabled after every edit.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.LoginIdentifier
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.drivewell.util.SMSUtils
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.RequestPinRequest
import com.talvario.sdk.types.RequestPinResponse
import com.talvario.sdk.util.EmailUtils

import com.squareup.otto.Subscribe

class LoginRequestPinFragment : DwFragment() {

    companion object {

        const val TAG = "LoginRequestPinFragment"

        /**
         * Shared key for both argument overloads: one stores a String used to prefill the field,
         * the other an Int that loginIdentifier reads as the identifier type.
         */
        protected const val ARG_LOGIN_IDENTIFIER = "LoginIdentifier"

        @JvmStatic
        fun newInstance(): LoginRequestPinFragment{
            val fragment = LoginRequestPinFragment()
            CLog.v(TAG, "LoginRequestPinFragment newInstance")
            return fragment
        }

        @JvmStatic
        fun newInstance(phoneNumber: String): LoginRequestPinFragment {
            val fragment = LoginRequestPinFragment()
            val args = Bundle()
            args.putString(ARG_LOGIN_IDENTIFIER, phoneNumber)
            fragment.arguments = args
            CLog.v(TAG, "LoginRequestPinFragment newInstance")
            return fragment
        }
        @JvmStatic
        fun newInstance(loginIdentifier: Int): LoginRequestPinFragment {
            val fragment = LoginRequestPinFragment()
            val args = Bundle()
            args.putInt(ARG_LOGIN_IDENTIFIER, loginIdentifier)
            fragment.arguments = args
            CLog.v(TAG, "LoginRequestPinFragment newInstance")
            return fragment
        }

        /**
         * Hides the error header, then enables the button from the field's validity and the new
         * check state only. Being a private companion extension, it is reached from the checkbox
         * listener through invokeTosCheckChanged.
         */
        private fun LoginRequestPinFragment.onTosCheckChanged(btnView: CompoundButton, isChecked: Boolean) {
            mErrorLayout.visibility = View.GONE
            val enabled = isValidLoginIdentifier(mIdEditText.text.toString()) && isChecked
            mButton.setEnabled(enabled)
        }

        @JvmStatic
        fun invokeTosCheckChanged(fragment: LoginRequestPinFragment, btnView: CompoundButton, isChecked: Boolean) {
            fragment.onTosCheckChanged(btnView, isChecked)
        }

        private fun LoginRequestPinFragment.onLicenseLinkClicked(value: String) {
            // The marketing entry under this key wins if present; otherwise the bundled tc_url
            // string is opened.
            displayUrl("MOBILE_APP_LICENSE_AGREEMENT_LINK", getString(R.string.tc_url))
        }
        @JvmStatic
        fun invokeLicenseLinkClicked(fragment: LoginRequestPinFragment, value: String) {
            fragment.onLicenseLinkClicked(value)
        }

        private fun LoginRequestPinFragment.onPrivacyLinkClicked(value: String) {
            displayUrl("PRIVACY_POLICY_LINK", getString(R.string.privacy_policy_url))
        }
        @JvmStatic
        fun invokePrivacyLinkClicked(fragment: LoginRequestPinFragment, value: String) {
            fragment.onPrivacyLinkClicked(value)
        }

    }
    /**
     * Created in onCreate, registered in onResume and unregistered in onPause, so it must exist
     * before the first onResume.
     */
    private lateinit var mSubscriber: Subscriber

    protected lateinit var mButton: StandardButtonHelper

    protected lateinit var mErrorLayout: RelativeLayout  // the "error header" layout

    lateinit var mErrorMessage : TextView  // the error text

    lateinit var mErrorHeader: TextView

    protected lateinit var mIdEditText: EditText

    /**
     * Starts as EMAIL and is overwritten in onCreate; every branch on the login type below reads
     * this field rather than recomputing loginIdentifier.
     */
    protected var mLoginIdentifier = LoginIdentifier.EMAIL

    /**
     * Raw field text, read once when the button is clicked and again when a success response
     * arrives.
     */
    val userIdentifier: String
        get() = mIdEditText.text.toString()

    lateinit var mTosCheckBox: CheckBox

    val idEditText: EditText
        get() = mFragmentView.findViewById(R.id.loginEmailEditText) as EditText

    val textWatcher: TextWatcher
        get() = object : PhoneNumberFormattingTextWatcher() {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val shouldEnableContinueButton = shouldEnableContinueButton()
                mButton.setEnabled(shouldEnableContinueButton)
                super.onTextChanged(s, start, before, count)
            }
        }

    fun formatPhoneNumber(txt: String): String {
        return SMSUtils.formatInputToUSCanadianNumber(txt)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mLayoutResId is chosen here, before the view exists; for any other type it keeps its
        // existing value.
        mLoginIdentifier = loginIdentifier
        when (mLoginIdentifier) {
            LoginIdentifier.EMAIL -> mLayoutResId = R.layout.fragment_login_request_pin
            LoginIdentifier.SMS -> mLayoutResId = R.layout.fragment_login_request_pin_mobile
            else -> {
                //do nothing
            }
        }

        mTitleResId = R.string.menu_request_pin
        mShowMenuManualRecord = false
        mSubscriber = Subscriber()
    }

    // the configured type wins unless it is -1, then the argument decides
    val loginIdentifier: LoginIdentifier
        get() {
            // Example: config 2 gives type 2 whatever the arguments hold; config -1 with arguments
            // uses the Int under ARG_LOGIN_IDENTIFIER; config -1 with no arguments passes -1
            // itself to identifierFrom.
            val identifierFromConfig = resources.getInteger(R.integer.loginIdentifierType)
            val args = arguments
            val type = if (identifierFromConfig == -1 && args != null) args.getInt(ARG_LOGIN_IDENTIFIER) else identifierFromConfig
            return LoginIdentifier.identifierFrom(type)
        }

    override fun onResume() {
        super.onResume()
        hideSoftKeyboard()

        // register subscriber to receive response from server
        BusProvider.getInstance().register(mSubscriber)
        // Records the screen as opened; onPause records it as closed.
        logAnalytics(true)
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
        // Pairs with the register call in onResume; once unregistered, PIN responses no longer
        // reach this fragment.
        BusProvider.getInstance().unregister(mSubscriber)
        logAnalytics(false)
    }

    /**
     * These LifecycleOwner callbacks have empty bodies; the fragment's own onCreate, onResume and
     * onPause overrides carry the work.
     */
    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CLog.v(TAG, "onActivityCreated")

        // Must be assigned first because the field listener, icon and edit text setup below all
        // read mIdEditText.
        mIdEditText = idEditText
        val enableIconsForEmptyFields = ConfigUtils.isConfigEnabled(mActivity,"",R.bool.enableIconsForEmptyFields)
        if (enableIconsForEmptyFields) {
            setupFieldListener(mIdEditText)
            setIconForEmptyField(mLoginIdentifier)
        }
        // mTosCheckBox is only initialized when this branch runs and the layout holds the field,
        // which is why shouldEnableContinueButton checks isInitialized.
        if(mActivity.resources.getBoolean(R.bool.showTosFieldOnLoginScreen)) {
            setupTosField()
        }

        mButton = StandardButtonHelper(mFragmentView,
                R.id.standardButtonLayout,
                R.id.standardButtonText,
                R.id.standardButtonLoading)


        // Starts disabled; the setup methods below may enable it at once when the arguments
        // prefill a valid identifier.
        mButton.setEnabled(false)
        when (mLoginIdentifier) {
            LoginIdentifier.SMS -> setupEditTextFormattedSMS()
            else -> {
                setupEditTextDefault()
            }
        }

        // "enter" on the keyboard can do the same as the button.
        mIdEditText.setOnEditorActionListener { _, actionId, _ ->
            when (actionId) {
                // Next and Done are always consumed, but trigger the button only when it is
                // enabled, so an invalid entry cannot be submitted from the keyboard.
                EditorInfo.IME_ACTION_NEXT, EditorInfo.IME_ACTION_DONE -> {
                    if (mButton.isEnabled) mButton.performClick()
                    true
                }
                else -> false
            }
        }

        mErrorLayout = mFragmentView.findViewById(R.id.errorSummaryLayout)
        // The error summary box is inflated without a parent and added to the layout; tapping it
        // hides it again.
        val view = activity!!.layoutInflater.inflate(R.layout.error_summary_box, null)
        mErrorLayout.addView(view)

            mErrorLayout.setOnClickListener {
                mErrorLayout.visibility = View.GONE
            }
            mErrorLayout.visibility = View.GONE

            // These two views, along with mErrorLayout, are handed to ErrorCodeToErrorMessage when
            // a PIN request fails.
            mErrorMessage  = view.findViewById(R.id.errorSummaryTextView)
            mErrorHeader = view.findViewById(R.id.summaryHeaderText)

        mButton.setOnClickListener {

            // first capture what's in the form
            val userInputText= userIdentifier
            // For SMS the typed text is normalised by formatPhoneNumber before it is sent; EMAIL
            // sends the text as typed and other types send nothing.
            when (mLoginIdentifier) {
                LoginIdentifier.EMAIL -> mActivity.getModel().accountManager.requestPin(RequestPinRequest.withEmail(userInputText), null)
                LoginIdentifier.SMS -> {
                    val phone = formatPhoneNumber(userInputText)
                    mActivity.getModel().accountManager.requestPin(RequestPinRequest.withMobile(phone), null)
                }
                else -> {
                    //do nothing
                }
            }

            // The loading state stays on until onRequestPinResponse clears it on either outcome.
            mButton.setLoading(true)
            hideSoftKeyboard()
            // scroll back to the top
            val scrollView = mFragmentView.findViewById(R.id.loginRequestPinScroll) as ScrollView
            scrollView.smoothScrollTo(0, 0)
        }
    }


    /**
     * The prefill is set before the formatting watcher is attached, so the button is evaluated
     * directly for the prefilled text instead of by the watcher.
     */
    private fun setupEditTextFormattedSMS(){
        val args = arguments

        if(args != null && args.containsKey(ARG_LOGIN_IDENTIFIER)) {
            val userIdentifier = args.getString(ARG_LOGIN_IDENTIFIER)
            mIdEditText.setText(userIdentifier)
            mButton.setEnabled(shouldEnableContinueButton())
        }

        val textWatcher = textWatcher
        mIdEditText.addTextChangedListener(textWatcher)
    }

    /**
     * Unlike the SMS path, this watcher also hides the error header on each edit.
     */
    private fun setupEditTextDefault() {
        val args = arguments
        if(args != null && args.containsKey(ARG_LOGIN_IDENTIFIER)) {
            val userIdentifier = args.getString(ARG_LOGIN_IDENTIFIER)
            mIdEditText.setText(userIdentifier)
            val shouldEnableContinueButton = shouldEnableContinueButton()
            mButton.setEnabled(shouldEnableContinueButton)
        }
        // we care if the edittext has text
        mIdEditText.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
                // nothing
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                       count: Int) {
                mErrorLayout.visibility = View.GONE
                val shouldEnableContinueButton = shouldEnableContinueButton()
                mButton.setEnabled(shouldEnableContinueButton)
            }
        })
    }

    /**
     * The argument is checked as an email address or as a US/Canadian phone number depending on
     * mLoginIdentifier; any other type is never valid.
     */
    fun isValidLoginIdentifier(email: String): Boolean {
        return when (mLoginIdentifier) {
            LoginIdentifier.EMAIL -> EmailUtils.isValidEmail(email)
            LoginIdentifier.SMS -> isValidPhoneNumber(email)
            else -> {
                //do nothing
                false
            }
        }
    }

    fun isValidPhoneNumber(phone: String): Boolean {
        return SMSUtils.isValidUSCanadianNumber(phone)
    }

    fun setIcon(iconId : Int){
        mIdEditText.setCompoundDrawablesWithIntrinsicBounds(iconId,0, 0,0)
        mIdEditText.compoundDrawablePadding = mActivity.resources.getDimensionPixelSize(R.dimen.margin_small)
    }

    /**
     * The icon follows mLoginIdentifier, not the argument: EMAIL gets the empty email icon and
     * every other type the empty mobile icon.
     */
    fun setIconForEmptyField(loginIdentifier: LoginIdentifier) {
        var id = R.drawable.profile_mobile_empty
        if(mLoginIdentifier == LoginIdentifier.EMAIL) id = R.drawable.profile_email_empty
        setIcon(id)
    }


    fun setIconForFilledField(loginIdentifier: LoginIdentifier) {
        var id = R.drawable.profile_mobile
        if(mLoginIdentifier == LoginIdentifier.EMAIL) id = R.drawable.profile_email
        setIcon(id)
    }

    /**
     * Swaps between the empty and filled icons as the text crosses between invalid and valid for
     * the current login type.
     */
    fun setupFieldListener(edField : EditText) {
        edField.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable?) {
            }

            override fun beforeTextChanged(chars: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(chars: CharSequence, start: Int, before: Int, count: Int) {
                if(! isValidLoginIdentifier(chars.toString())){
                    setIconForEmptyField(mLoginIdentifier)
                } else {
                    setIconForFilledField(mLoginIdentifier)
                }
            }
        })

    }

    fun setupTosField() {
        // Returns quietly when the layout has no such field, leaving mTosCheckBox uninitialized;
        // removeAllViews keeps repeated calls from stacking copies of the checkbox.
        val tosField = mFragmentView.findViewById(R.id.tosAcceptanceField) as LinearLayout? ?: return
        tosField.visibility = View.VISIBLE
        tosField.removeAllViews()
        val fieldTosAcceptance = mActivity.layoutInflater.inflate(R.layout.field_tos_acceptance, tosField, false)
        tosField.addView(fieldTosAcceptance)

        // finder for checkbox
        mTosCheckBox = fieldTosAcceptance.findViewById(R.id.chk_tos_accept) as CheckBox
        mTosCheckBox.setOnCheckedChangeListener { checkBoxView, isChecked ->
            invokeTosCheckChanged(this, checkBoxView, isChecked)
        }
        // finder for text view
        val desc = mFragmentView.findViewById(R.id.txt_tos_acceptance_desc) as TextView
        // Html.fromHtml turns the string's markup into styled text so that addUrlClickHandlers can
        // attach handlers to its links.
        desc.text = Html.fromHtml(this@LoginRequestPinFragment.getString(R.string.tos_acceptance_desc))
        addUrlClickHandlers(desc)
    }

    fun addUrlClickHandlers(view: TextView) {
        // click handlers for the license agreement and privacy policy links
        FrontendUtilities.configureOnClickForUrls(view, { invokeLicenseLinkClicked(this, it) }, { invokePrivacyLinkClicked(this, it) })
    }


    fun displayUrl(key: String, defaultUrl: String) {
        var url = defaultUrl
        // A marketing entry resolved for the key replaces the default URL; with no entry the
        // default is opened.
        val getUrl: MarketingMaterial? = mMarketing.resolve(key)
        if (getUrl != null) {
            // use preference
            url = getUrl.url
        }
            FrontendUtilities.gotoExternalUrl(mActivity, url)

    }

    fun shouldEnableContinueButton(): Boolean {
        // Example: a valid identifier with the terms field shown and the box unchecked gives
        // false; with showTosFieldOnLoginScreen false, or before the checkbox exists, validity
        // alone decides.
        return isValidLoginIdentifier(userIdentifier) && ( !mActivity.resources.getBoolean(R.bool.showTosFieldOnLoginScreen) || !::mTosCheckBox.isInitialized || mTosCheckBox.isChecked )
    }
    // Helper subscriber class
    inner class Subscriber  {

        @Subscribe
        fun onRequestPinResponse(response: RequestPinResponse) {
            CLog.v(TAG, "onRequestPinResponse $response")
            mButton.setLoading(false)
            if (response.isSuccess) {
            // Passes the field's text as it is now, which is re-read rather than taken from the
            // request that was sent.
            handleSuccessRequestPinResponse(userIdentifier)
            } else {
                CLog.v(TAG, "ErrorReq $response")
                // maps error codes to error messages
                val error = ErrorCodeToErrorMessage<AppServerResponse>(TAG)
                // Error codes in the response are mapped to the header and body strings through
                // the given string arrays, with network_error_body as the fallback body.
                error.showError(mActivity, response, mErrorLayout, mErrorHeader, mErrorMessage,
                R.array.appserver_error_code_strings, R.string.network_error_body, R.array.appserver_error_title_strings)
            }
        }
    }


    fun handleSuccessRequestPinResponse(text: String){
        // SMS text goes through the same formatting used for the request, so the PIN screen
        // receives the number in the form that was sent.
        val id =  when(mLoginIdentifier){
            LoginIdentifier.SMS -> formatPhoneNumber(text)
            else -> text
        }

        mActivity.showFragment("LoginAuthPinFragment", LoginAuthPinFragment.newInstance(id))
    }

    /**
     * Called with true from onResume and false from onPause; login types other than SMS and EMAIL
     * log nothing.
     */
    private fun logAnalytics(isOpen: Boolean){
        when(mLoginIdentifier){
            LoginIdentifier.SMS -> analyticsLogger.logAnalytics(
                AppAnalyticsScreenDw.RETURN_LOGIN_SMS_SCREEN,
                isOpen)
            LoginIdentifier.EMAIL -> analyticsLogger.logAnalytics(AppAnalyticsScreenDw.RETURN_LOGIN_EMAIL_SCREEN,
                    isOpen)
            else -> {
            }
        }
    }
}
