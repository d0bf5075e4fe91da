/*
 * Collects a four-digit PIN, sends it to the account manager as an auth-pin request keyed by
 * mobile number or email, and reacts to the response that arrives on the event bus. onCreate
 * resolves the login identifier type and creates the Subscriber, and onActivityCreated wires the
 * error box, PIN field and button. The Subscriber is registered in onResume, unless the model is
 * already authenticated, and unregistered in onPause. A successful response stores the login date,
 * logs registration analytics and calls the overridable handleSuccessPinCode hook. A failed
 * response stops the button's loading state and fills the error box.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.interfaces.BaseSubscriber
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.LoginIdentifier
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.Profile

import com.squareup.otto.Subscribe

import org.joda.time.DateTime

/**
 * Open so subclasses can override handleSuccessPinCode and loginIdentifier.
 */
open class LoginAuthPinFragment : DwFragment() {
    private val SCREEN = AppAnalyticsScreenDw.PIN_SCREEN

    lateinit var mErrorLayout: RelativeLayout
    lateinit var mErrorHeader: TextView
    lateinit var mErrorMessage: TextView
    protected lateinit var mPinEditText: EditText
    lateinit var mButton: StandardButtonHelper

    /**
     * Resolved once in onCreate; it decides whether the click handler builds the request with
     * withMobile or withEmail.
     */
    protected lateinit var mLoginIdentifier: LoginIdentifier
    /**
     * Created in onCreate, so the non-null assertions in onResume and onPause depend on onCreate
     * having run first; responses reach it only between register and unregister.
     */
    private var mSubscriber: Subscriber? = null

    /**
     * Logs the "User Completed Registration" event when the current time is still within
     * the initial login timeout after the registration date
     */
    fun logCompletedRegistrationAnalytics() {
        // check registration date
        DataCache.get().currentProfile.observe(this) { profile -> logRegistrationIfRecent(this, profile) }
    }

    /**
     * The event is logged only when now is before registrationDate plus the timeout in
     * milliseconds; with a timeout of T seconds, a profile registered T/2 seconds ago is logged
     * and one registered 2T seconds ago is not.
     */
    private fun logRegistrationIfRecent(profile: Profile) {
        run {
            var registrationCompleted = false
            val registrationDate = profile.registrationDate
            // A profile without a registration date never logs the event.
            if (registrationDate != null) {
                val currentTime = System.currentTimeMillis()
                val regDateTime = registrationDate.time
                // The 1000L literal makes the seconds-to-milliseconds product a Long, so it is
                // added to the millisecond epoch time without Int overflow.
                registrationCompleted =
                    currentTime < regDateTime + DwApp.INITIAL_LOGIN_TIMEOUT_SEC * 1000L
            }
            if (registrationCompleted) {
                analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.COMPLETED_REGISTRATION)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CLog.v(TAG, "onActivityCreated")

        // The summary box is inflated into this layout and stays hidden until a failed response
        // fills it; tapping it hides it again.
        mErrorLayout = mFragmentView.findViewById(R.id.errorSummaryLayout)

        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(R.layout.error_summary_box, null)

        mErrorLayout.addView(view)
        mErrorLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                mErrorLayout.visibility = View.GONE
            }
        })
        mErrorLayout.visibility = View.GONE
        mErrorMessage = view.findViewById(R.id.errorSummaryTextView)
        mErrorHeader = view.findViewById(R.id.summaryHeaderText)

        mPinEditText = mFragmentView.findViewById(R.id.loginPinEditText)
        // The empty or filled icon swapping is attached only when this configuration flag is
        // enabled.
        if (ConfigUtils.isConfigEnabled(mActivity, "",
                R.bool.enableIconsForEmptyFields)) {
            setupFieldListener(mPinEditText)
            setIconForEmptyField()
        }
        mButton = StandardButtonHelper(mFragmentView, R.id.standardButtonLayout, R.id.standardButtonText, R.id.standardButtonLoading)
        // The button stays disabled until the field holds exactly four characters.
        mButton.isEnabled = false

        mPinEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Any edit hides an error left from the previous attempt.
                mErrorLayout.visibility = View.GONE
                if (s.length == 4) {
                    mButton.isEnabled = true
                } else {
                    mButton.isEnabled = false
                }
            }
        })

        mButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val pin = mPinEditText.text.toString()
                // newInstance stores this string, which the selected builder sends as the mobile
                // number or the email.
                val identifier = arguments!!.getString(ARG_LOGIN_IDENTIFIER)
                when (mLoginIdentifier) {
                    LoginIdentifier.SMS -> mActivity.model.accountManager.authenticatePin(AuthPinRequest(pin).withMobile(identifier), null)
                    LoginIdentifier.EMAIL -> mActivity.model.accountManager.authenticatePin(AuthPinRequest(pin).withEmail(identifier), null)
                    else -> {
                    }
                }
                // Loading is cleared only by the Subscriber's failure branch; on success it is
                // left running while handleSuccessPinCode takes over.
                mButton.setLoading(true)
            }
        })

        //handle keyboard submit without requiring user to click on screen
        mPinEditText.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                // Done and Next submit only when the button is enabled, but both return true
                // either way, so the keyboard action is consumed even with an incomplete PIN.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) {
                    if (mButton.isEnabled) {
                        mButton.performClick()
                    }
                    return true
                }
                return false
            }
        })
    }

    /**
     * Logic on what to do when auth pin is successful
     */
    open fun handleSuccessPinCode() {}

    fun setIcon(icon: Int) {
        mPinEditText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)
        mPinEditText.compoundDrawablePadding = mActivity.resources.getDimensionPixelSize(R.dimen.margin_small)
    }

    fun setIconForEmptyField() {
        setIcon(R.drawable.profile_idnumber_empty)
    }

    fun setIconForFilledField() {
        setIcon(R.drawable.profile_idnumber)
    }

    fun setupFieldListener(field: EditText) {
        field.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Mirrors the button rule: "123" keeps the empty icon, "1234" shows the filled
                // one, and a fifth character switches back to empty.
                if (s.length != 4) {
                    setIconForEmptyField()
                } else {
                    setIconForFilledField()
                }
            }
        })
    }

    override fun getScreenAnalyticsName(): AppAnalyticsScreen {
        return SCREEN
    }

    /**
     * A resource value of -1 means the type is read from the arguments' ARG_LOGIN_TYPE; any other
     * value overrides the arguments. Bundle.getInt returns 0 when that key is absent.
     */
    open val loginIdentifier: LoginIdentifier
        get() {
            val frag_login_arg = resources.getInteger(R.integer.loginIdentifierType)
            val args = arguments
            return LoginIdentifier.identifierFrom(
                if ((frag_login_arg == -1 && args != null)) args.getInt(ARG_LOGIN_TYPE) else frag_login_arg
            )
        }

    /**
     * Sets the base fragment's layout, title and menu fields, then resolves the identifier type
     * and creates the Subscriber used later in onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_login_auth_pin
        mTitleResId = R.string.menu_auth_pin
        mShowMenuManualRecord = false
        mLoginIdentifier = loginIdentifier
        mSubscriber = Subscriber()
    }

    /**
     * These LifecycleOwner callbacks are empty; the fragment's own onResume and onPause do the
     * registration work.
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

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
        logScreenDisappear()
        mSubscriber!!.unregister()
    }

    /**
     * An already authenticated user is handed straight to the app, which skips the analytics and
     * the subscriber registration.
     */
    override fun onResume() {
        super.onResume()
        if (model.isAuthenticated) {
            mActivity.startUsingAppOnAuthScreenResume()
            return
        }
        hideSoftKeyboard()
        logScreenAppear()
        mSubscriber!!.register()
    }

    inner class Subscriber : BaseSubscriber() {
        @Subscribe
        fun onAuthPinResponse(response: AuthPinResponse<Profile>) {
            CLog.v(TAG, "onAuthPinResponse $response")
            if (response.isSuccess) {
                val editor = mActivity.sharedPreferences.edit()
                // Saves the current time as a Joda DateTime ISO string in shared preferences, then
                // runs the analytics before the subclass hook.
                editor.putString("USER_LOGGED_IN_DATE", DateTime().toString())
                editor.apply()
                logCompletedRegistrationAnalytics()
                handleSuccessPinCode()
            } else {
                mButton.setLoading(false)
                val errorMsg = ErrorCodeToErrorMessage<AppServerResponse>(TAG)
                errorMsg.showError(mActivity, response, mErrorLayout, mErrorHeader, mErrorMessage,
                    R.array.appserver_error_code_strings, R.string.network_error_body, R.array.appserver_error_title_strings)
            }
        }
    }

    companion object {
        @JvmStatic
        fun logRegistrationIfRecent(fragment: LoginAuthPinFragment, profile: Profile) {
            fragment.logRegistrationIfRecent(profile)
        }

        const val TAG = "LoginAuthPinFragment"
        protected const val ARG_LOGIN_TYPE = "LoginType"
        protected const val ARG_LOGIN_IDENTIFIER = "LoginIdentifier"
        /**
         * Only the identifier string is stored, so the login type comes from the resource or, when
         * that is -1, from Bundle.getInt's default.
         */
        fun newInstance(identifier: String): LoginAuthPinFragment {
            val fragment = LoginAuthPinFragment()
            val sendPinArgs = Bundle()
            sendPinArgs.putString(ARG_LOGIN_IDENTIFIER, identifier)
            fragment.arguments = sendPinArgs
            CLog.v(TAG, "LoginAuthPinFragment newInstance")
            return fragment
        }
    }
}
