/*
 * Shows either a support help page taken from marketing material HTML or an email form whose text
 * is posted to the support endpoint. onCreate picks the layout, title and analytics events from
 * the feedback source argument and the resolved support page. onActivityCreated then wires either
 * the web view or the edit text, and in the form case it sets mSupportPage to null, so later menu
 * and lifecycle code reads null as form mode. While the text is focused the single menu item
 * dismisses the keyboard, and otherwise it sends. Sending may first prompt for an email through a
 * dialog, and the server's reply opens a thank-you dialog that pops the fragment.
 */
package com.talvario.drivewell.app

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.widgets.DwWebView
import com.talvario.drivewell.widgets.EmailDialog
import com.talvario.drivewell.widgets.PreImeEditText
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.EmailSupportRequest
import com.talvario.sdk.types.EmailSupportResponse
import com.talvario.sdk.types.Profile

/**
 * contact us by email or generic 'support': can be anything based on type of MarketingMaterial
 * e.g. may be plain email form, or html of support help page
 */
class ContactUsByEmailFragment : DwFragment() {

    /**
     * Read from the arguments in onCreate; TRIAL_EXPIRED and FEEDBACK_POPUP force the email form
     * even when a support page exists.
     */
    private var mFeedbackSource: FeedbackSource? = null
    private var viewAnalyticsEvent: AppAnalyticsScreenDw? = null
    private var actionAnalyticsEvent: AppAnalyticsScreenDw? = null
    /**
     * Resolved in onCreate and cleared in onActivityCreated when the form is shown, so after that
     * a non-null value means the HTML page mode.
     */
    @JvmField
    var mSupportPage: MarketingMaterial? = null
    /**
     * Taken from a boolean resource in onCreate; when false the form gets no listeners and no send
     * menu is inflated.
     */
    @JvmField
    var isSendingEnabled = true
    /**
     * Looked up in onPrepareOptionsMenu; its icon switches between done and send to match the
     * keyboard state.
     */
    @JvmField
    var sendDoneItem: MenuItem? = null
    /**
     * Assigned only in onActivityCreated's form branch with sending enabled; onCreateOptionsMenu
     * reads it behind the same two checks.
     */
    lateinit var emailBodyTextView: PreImeEditText
    /**
     * Decides whether the menu item closes the keyboard or sends the email.
     */
    @JvmField
    var editTextFocused = false
    // The requester subscribes the observer only once the server has answered, which may be after
    // onDestroy; a disposed composite disposes what is added to it then.
    private val mEmailSupportDisposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Records the keyboard state that callers pass in, rather than querying the keyboard, and
     * swaps the menu icon to match.
     */
    private fun isKeyboardVisible(visible: Boolean) {
        if (visible) {
            CLog.v(TAG, "Keyboard detected")

            editTextFocused = true

            //Toggle the menu icon to ACTION_DONE to be available to the user to close keyboard
            if (sendDoneItem != null) {
                sendDoneItem!!.setIcon(R.drawable.ic_done_24dp)
            }
        } else {
            CLog.v(TAG, "Keyboard hidden")

            editTextFocused = false

            //Toggle the menu icon to ACTION_SEND to be available to the user to send email
            if (sendDoneItem != null) {
                sendDoneItem!!.setIcon(R.drawable.ic_send_24dp)
            }
        }
    }

    // pop this fragment off the back stack when OK is used on the 'thank you' dialog
    private fun popBackStackOnDialogOk(dialog: DialogInterface, which: Int) {
        mActivity.popBackStack(false)
    }

    /**
     * Callback from the email prompt dialog; a profile without an email is logged and nothing is
     * sent.
     */
    private fun sendSupportEmailForProfile(profile: Profile) {
        if (profile.email != null) {
            sendEmailToSupport(profile.email)
        } else {
            CLog.e(TAG, "Email is null")
        }
    }

    /**
     * Guards run in order: the text is missing, the body is empty (toast), or there is no user
     * email while the config requires one (prompt dialog, which calls back through
     * sendSupportEmailForProfile). The userEmail parameter only gates the send; the request
     * carries the account manager's email.
     */
    private fun sendEmailToSupport(userEmail: String?) {
        val editText = emailBodyTextView.text
        if (editText == null) {
            CLog.e(TAG, "emailBodyTextView is not set yet")
            return
        }
        if (editText.isEmpty()) {
            CLog.e(TAG, "email body is empty")
            val message: String? = getString(R.string.contactUsByEmailNoMessageWarning)
            Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show()
            return
        }
        if (userEmail == null && ConfigUtils.shouldValidateEmailToSendSupport(mActivity)) {
            CLog.e(TAG, "User doesn't have an email. Requesting to set an email")
            showEmailDialog()
            return
        }
        // For example, a typed "Hi" with a source argument becomes "Hi \n\nsource=" followed by
        // the source's string form.
        var body = editText.toString()
        val s = getArgumentValue(ARG_SOURCE) as FeedbackSource?
        if (s != null) {
            body += " \n\nsource=$s"
        }

        val emailRequest = EmailSupportRequest(body, mModel.getAccountManager().userEmail)

        // Keeping the subscription lets onDestroy dispose it; a reply shows the thank-you dialog,
        // and an error shows a mapped error dialog.
        PassThruRequester.get(mActivity).post(
                "/mobile/v3/email_support", emailRequest, EmailSupportRequest::class.java,
                EmailSupportResponse::class.java, object : io.reactivex.Observer<EmailSupportResponse> {
            override fun onSubscribe(disposable: io.reactivex.disposables.Disposable) {
                mEmailSupportDisposables.add(disposable)
            }

            override fun onNext(response: EmailSupportResponse) {
                onEmailSupportResponse(response)
            }

            override fun onError(t: Throwable) {
                ErrorCodeToErrorMessage.showErrorInDialog(mActivity, t,
                        "ContactUsByEmailFragment", R.array.appserver_error_code_strings,
                        R.string.ok, R.string.sorry, R.string.network_error_body)
            }

            override fun onComplete() {}
        })
    }

    /**
     * The dialog is shown on the activity's fragment manager and reports the chosen profile back
     * to sendSupportEmailForProfile.
     */
    private fun showEmailDialog() {
        val dialog = EmailDialog.newInstance(mActivity,
                getString(R.string.supportNeedEmailPrompt),
                null,
                getString(R.string.cancel),
                { profile: Profile -> sendSupportEmailForProfile(profile) })
        dialog.show(mActivity.fragmentManager, TAG)
    }

    /**
     * Repeats onCreate's mode test so that the views wired here match the inflated layout.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (mFeedbackSource == FeedbackSource.TRIAL_EXPIRED ||
                mFeedbackSource == FeedbackSource.FEEDBACK_POPUP ||
                mSupportPage == null || mSupportPage!!.html.isEmpty()
        ) {
            mSupportPage = null
            if (!isSendingEnabled) return
            emailBodyTextView = mFragmentView.findViewById(R.id.contactUsEmailEditText)
            emailBodyTextView.setOnClickListener {}
            emailBodyTextView.setOnClickListener { isKeyboardVisible(true) }
            // Returning false leaves the editor's default handling of the action in place.
            emailBodyTextView.setOnEditorActionListener { _: TextView?, actionId: Int, _: KeyEvent? ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    isKeyboardVisible(false)
                }
                false
            }
            emailBodyTextView.setOnKeyListener { _: View?, _: Int, _: KeyEvent? ->
                false
            }
            // Tapping the layout outside the text hides the keyboard and restores the send icon.
            val contactUsEmailLayout = mFragmentView.findViewById<ViewGroup>(R.id.contactUsEmailLayout)
            contactUsEmailLayout.setOnClickListener {
                hideSoftKeyboard()
                isKeyboardVisible(false)
            }
        } else {
            val webView: DwWebView = mFragmentView.findViewById(R.id.supportPageHeader)
            val html = mSupportPage!!.html
            webView.loadDataWithBaseURL("", html, "text/html", "utf-8", null)
        }
    }

    /**
     * The LifecycleOwner callbacks are empty; the fragment's own lifecycle overrides do the work.
     */
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onDestroy() {
        // Disposing stops the callbacks of a request still in flight, so no dialog is shown for a
        // fragment that is gone.
        mEmailSupportDisposables.dispose()
        super.onDestroy()
    }
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    /**
     * Otto bus event for the back key; it resets the focus flag and icon to send.
     */
    @com.squareup.otto.Subscribe
    fun onBackPressed(event: KeyEvent?) {
        isKeyboardVisible(false)
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    /**
     * Example: TRIAL_EXPIRED with a non-empty support page gets the email form and the
     * CONTACT_US_HELP events, while any other non-popup source with a non-empty page gets the
     * support page layout and no analytics events.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mMarketing = MarketingMaterialsManager.get(mActivity)
        mSupportPage = mMarketing!!.resolve("SUPPORT_PAGE")
        mTitleResId = R.string.menu_contact_us

        mFeedbackSource = getArgumentValue(ARG_SOURCE) as FeedbackSource?
        if (mFeedbackSource == FeedbackSource.FEEDBACK_POPUP) {
            mLayoutResId = R.layout.fragment_contact_us_from_feedback_popup
            mTitleResId = R.string.menu_send_feedback
            viewAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_FEEDBACK
            actionAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_FEEDBACK_SEND
        } else if (mFeedbackSource == FeedbackSource.TRIAL_EXPIRED ||
                mSupportPage == null ||
                TextUtils.isEmpty(mSupportPage!!.html)
        ) {
            mLayoutResId = R.layout.fragment_contact_us_by_email
            viewAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_HELP
            actionAnalyticsEvent = AppAnalyticsScreenDw.CONTACT_US_HELP_SEND
        } else {
            mLayoutResId = R.layout.fragment_support_page
        }
        isSendingEnabled = resources.getBoolean(R.bool.contactUsByEmailEnabled)
    }

    /**
     * The send menu appears only in form mode, with sending enabled and an edit text that accepts
     * input.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        if (mSupportPage != null) return
        if (!isSendingEnabled) return
        if (emailBodyTextView.inputType != 0) {
            inflater.inflate(R.menu.menu_send_message, menu)
        }
    }

    /**
     * Runs each time the menu is prepared, so sendDoneItem follows the current menu in form mode.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (mSupportPage == null) {
            sendDoneItem = menu.findItem(R.id.menu_send_message)
        }
    }

    /**
     * Logs the view event with false on pause and with true on resume, pairing with onResume.
     */
    override fun onPause() {
        super.onPause()

        if (mSupportPage == null) {
            hideSoftKeyboard()
        }

        if (viewAnalyticsEvent != null) {
            analyticsLogger.logAnalytics(viewAnalyticsEvent!!, false)
        }
    }

    /**
     * Resets the icon to send, since the keyboard is assumed hidden after pause.
     */
    override fun onResume() {
        super.onResume()

        if (mSupportPage == null) {
            isKeyboardVisible(false)
        }

        if (viewAnalyticsEvent != null) {
            analyticsLogger.logAnalytics(viewAnalyticsEvent!!, true)
        }
    }

    /**
     * The response content is only logged; any successful reply shows the same thank-you dialog.
     */
    fun onEmailSupportResponse(response: EmailSupportResponse) {
        CLog.v(TAG, "onEmailSupportResponse $response")
        val dialogBuilder = AlertDialog.Builder(mActivity)
        dialogBuilder.setTitle(R.string.supportEmailSuccessTitle)
                .setMessage(R.string.supportEmailSuccessBody)
                .setPositiveButton(R.string.OK, DialogInterface.OnClickListener { dialog: DialogInterface, position: Int ->
                    // pop us from the back stack after the 'thank you' dialog is closed
                    popBackStackOnDialogOk(dialog, position)
                })
        val subscriptionsDialog: AlertDialog = dialogBuilder.create()
        subscriptionsDialog.show()
    }

    /**
     * The send item's tap is always passed on to the superclass after it is handled here.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_send_message) {
            if (editTextFocused) {
                hideSoftKeyboard()
                isKeyboardVisible(false)
            } else {
                if (actionAnalyticsEvent != null && viewAnalyticsEvent != null) {
                    analyticsLogger.logEvent(viewAnalyticsEvent!!, actionAnalyticsEvent!!)
                }
                sendEmailToSupport(UserManager.get(mActivity).userEmail)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Static wrappers give Java callers access to the private methods.
     */
    companion object {
        @JvmStatic
        fun sendSupportEmailForProfile(fragment: ContactUsByEmailFragment, profile: Profile) {
            fragment.sendSupportEmailForProfile(profile)
        }

        @JvmStatic
        fun popBackStackOnDialogOk(fragment: ContactUsByEmailFragment, dialog: DialogInterface, which: Int) {
            fragment.popBackStackOnDialogOk(dialog, which)
        }


        const val TAG = "ContactUsByEmailFragment"
        const val ARG_SOURCE = "source"

        /**
         * The source is stored as a Serializable and read back in onCreate and again in
         * sendEmailToSupport.
         */
        @JvmStatic
        fun newInstance(source: FeedbackSource): ContactUsByEmailFragment {
            val fragment = ContactUsByEmailFragment()
            val args = Bundle()
            args.putSerializable(ARG_SOURCE, source)
            fragment.arguments = args
            CLog.v(TAG, "ContactUsByEmailFragment newInstance")
            return fragment
        }
    }
}
