/*
 * Collects and validates an email address, writes it into a Profile and pushes it to the account
 * manager, then moves on to "TabFragment" on success or shows a server error in an inline error
 * box. Views are looked up in onActivityCreated, so every method that touches them runs only after
 * that step. Each text change hides the error box and enables the submit button only for valid
 * input, and the keyboard Next or Done action presses the button when it is enabled. The
 * companion's static bridges let code outside the class reach the private handlers. Open hooks for
 * validation, profile update, skip setting and success let a subclass reuse the same flow for
 * another field.
 */
package com.talvario.drivewell.app

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.Profile
import com.talvario.sdk.types.QueuedNetworkCallback
import com.talvario.sdk.util.EmailUtils

/**
 * Use the [ProvideEmailFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
open class ProvideEmailFragment : DwFragment() {
    /**
     * Holds the inflated error summary box and is shown by the error helper when a push fails or
     * is skipped; it is hidden again on any text change.
     */
    private lateinit var mErrorLayout: RelativeLayout
    /** Reused for providing the mobile num*/
    protected lateinit var mEmailEditText: EditText
    private lateinit var mErrorMessage: TextView
    private lateinit var mErrorHeader: TextView
    /**
     * Created in onActivityCreated and starts disabled; the text watcher toggles it and setLoading
     * brackets each push.
     */
    protected lateinit var mButton: StandardButtonHelper
    protected lateinit var mSkipButton: TextView

    /**
     * Lateinit and set in onCreate; a subclass replaces it after calling super, and onResume and
     * onPause read it for analytics.
     */
    protected lateinit var SCREEN: AppAnalyticsScreen

    companion object {
        /**
         * These static bridges only forward to private members, so code outside the class can call
         * them with an explicit fragment.
         */
        @JvmStatic
        fun hideErrorLayout(fragment: ProvideEmailFragment, view: View) {
            fragment.hideErrorLayout(view)
        }

        @JvmStatic
        fun observeCurrentProfile(fragment: ProvideEmailFragment, view: View) {
            fragment.observeCurrentProfile(view)
        }

        @JvmStatic
        fun skipCollection(fragment: ProvideEmailFragment, view: View) {
            fragment.skipCollection(view)
        }

        @JvmStatic
        fun submitProfile(fragment: ProvideEmailFragment, profile: Profile) {
            fragment.submitProfile(profile)
        }

        const val TAG = "ProvideEmailFragment"
        const val ARG_PROFILE = "profile"
        /**
         * SharedPreferences key that is set to true when the user skips email collection.
         */
        const val EMAIL_COLLECTION_SKIPPED = "email_collection_skipped"

        @JvmStatic
        fun newInstance(): ProvideEmailFragment {
            val fragment = ProvideEmailFragment()
            CLog.v(TAG, "ProvideEmailFragment newInstance")
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_provide_email
        mTitleResId = R.string.menu_provide_email
        SCREEN = AppAnalyticsScreenDw.PROVIDE_EMAIL_SCREEN
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        CLog.v(TAG, "onActivityCreated")
        mErrorLayout = mFragmentView.findViewById(R.id.errorSummaryLayout)
        mEmailEditText = mFragmentView.findViewById(R.id.emailEditText)

        // The error box is inflated with no parent and then added to mErrorLayout; the message and
        // header views come from this inflated box, not from the fragment layout.
        val inflater = activity!!.layoutInflater
        val v = inflater.inflate(R.layout.error_summary_box, null)
        mErrorMessage = v.findViewById(R.id.errorSummaryTextView)
        mErrorHeader = v.findViewById(R.id.summaryHeaderText)
        mSkipButton = mFragmentView.findViewById(R.id.skipButton)

        mErrorLayout.addView(v)
        // The argument is ignored; this only sets mErrorLayout to GONE.
        hideErrorLayout(v)
        mErrorLayout.setOnClickListener(DwFragmentNavClickListener(this, 3))
        mButton = StandardButtonHelper(
            mFragmentView, R.id.standardButtonLayout,
            R.id.standardButtonText,
            R.id.standardButtonLoading
        )
        mButton.setEnabled(false)
        val emailEditText = mEmailEditText
        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            // For example, a partly typed address that fails EmailUtils.isValidEmail keeps the
            // button disabled, and typing also clears any earlier error.
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                mErrorLayout.visibility = View.GONE
                mButton.setEnabled(isValidInput(charSequence))
            }

            override fun afterTextChanged(editable: Editable) {}
        })
        // observe profile changes once the button is clicked
        mButton.setOnClickListener(DwFragmentClickHandler(this, 4))

        // Next and Done are always consumed, even when the button is disabled, so the keyboard's
        // default action does not run for them.
        mEmailEditText.setOnEditorActionListener(TextView.OnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_NEXT
                || actionId == EditorInfo.IME_ACTION_DONE
            ) {
                if (mButton.isEnabled()) {
                    mButton.performClick()
                }
                return@OnEditorActionListener true
            }
            false
        })

        // The skip button is shown only when the resource flag returned by isSkipEnabled is true;
        // otherwise it stays GONE and gets no listener.
        if (isSkipEnabled()) {
            mSkipButton.visibility = View.VISIBLE
            mSkipButton.setOnClickListener(MultiViewClickHandler(4, this))
        } else {
            mSkipButton.visibility = View.GONE
        }
    }

    /**
     * Subclasses override this to read their own resource flag.
     */
    open fun isSkipEnabled(): Boolean {
        return mActivity.resources.getBoolean(R.bool.enableEmailCollectionSkipButton)
    }

    /**
     * Runs on every text change; the result decides whether the submit button is enabled.
     */
    open fun isValidInput(charSequence: CharSequence): Boolean {
        return EmailUtils.isValidEmail(charSequence.toString())
    }

    private fun hideErrorLayout(v: View) {
        mErrorLayout.visibility = View.GONE
    }

    /**
     * The input is copied into the profile before the push, and the button shows loading until a
     * callback clears it.
     */
    private fun submitProfile(profile: Profile) {
        updateProfile(profile)
        mButton.setLoading(true)
        pushProfile(profile)
        hideSoftKeyboard()
    }

    /**
     * Registers ScoreObserver on the cached current profile, tied to this fragment's lifecycle.
     */
    private fun observeCurrentProfile(v: View) {
        val profileObserver = ScoreObserver(this, 1)
        DataCache.get().currentProfile.observe(this, profileObserver)

    }

    // Called when the user chooses not to provide the requested data
    private fun skipCollection(v: View) {
        onCollectionSkipped()
    }

    /**
     * post and skipped both clear the loading state; deauthorized and enqueued only log, so the
     * button keeps showing loading in those cases.
     */
    open fun pushProfile(profile: Profile) {
        mModel.getAccountManager().pushProfile(profile, object : QueuedNetworkCallback<Profile>() {
            override fun post(result: Profile) {
                mButton.setLoading(false)
                // A failed result is passed to the error helper, which fills mErrorLayout using
                // the app-server error code and title arrays.
                if (result.isSuccess) {
                    handleSuccess()
                } else {
                    val errorCode = ErrorCodeToErrorMessage<AppServerResponse>("ProvideEmailFragment")
                    errorCode.showError(
                        mActivity,
                        result,
                        mErrorLayout,
                        mErrorHeader,
                        mErrorMessage,
                        R.array.appserver_error_code_strings,
                        R.string.network_error_body,
                        R.array.appserver_error_title_strings
                    )
                }
            }

            override fun deauthorized(result: Profile) {
                CLog.d(TAG, "User de authorized")
            }

            // The scheduler rejected the request, so the error helper gets the outgoing profile
            // instead of a server response.
            override fun skipped(){
                mButton.setLoading(false)
                CLog.e(TAG, "Network request is rejected by Scheduler for updating profile")
                val errorCode = ErrorCodeToErrorMessage<AppServerResponse>("ProvideEmailFragment")
                errorCode.showError(
                    mActivity,
                    profile,
                    mErrorLayout,
                    mErrorHeader,
                    mErrorMessage,
                    R.array.appserver_error_code_strings,
                    R.string.network_error_body,
                    R.array.appserver_error_title_strings
                )
            }

            override fun enqueued(){
                CLog.d(TAG, "Request to update email enqueued.")
            }
        })
    }

    // Get the user entered email and update the profile corresponding to it
    open fun updateProfile(profile: Profile) {
        profile.email = mEmailEditText.text.toString()
    }

    /**
     * The skip path uses this too, so a subclass override changes where both success and skip
     * lead.
     */
    open fun handleSuccess() {
        mActivity.showFragment("TabFragment")
    }

    // DwFragment overrides
    override fun onResume() {
        super.onResume()
        hideSoftKeyboard()

        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onPause() {
        super.onPause()
        hideSoftKeyboard()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    /**
     * The LifecycleOwner callbacks are deliberately empty.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * When a context is present, the result is the lock_provide_email_screen resource flag and
     * super is not called; super is used only when the fragment is detached.
     */
    override fun onBackPressed(): Boolean {
        // override the hardware back button
        val context: Context? = context
        return if (context != null) {
            context.resources.getBoolean(R.bool.lock_provide_email_screen)
        } else super.onBackPressed()
    }

    /**
     * apply writes the flag in the background and handleSuccess runs at once, without waiting for
     * the write.
     */
    open fun onCollectionSkipped(){
        val prefs: SharedPreferences = mActivity.getSharedPreferences()
        val editor = prefs.edit()
        editor.putBoolean(EMAIL_COLLECTION_SKIPPED, true)
        editor.apply()
        handleSuccess()
    }

}
