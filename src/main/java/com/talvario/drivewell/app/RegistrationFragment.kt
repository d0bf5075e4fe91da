/*
 * Drives a registration screen. onActivityCreated reads an optional Profile and page name from the
 * arguments, builds a RegistrationHelper over the fragment's views and wires the register button.
 * Pressing the button has the helper collect the form, then a config flag decides between a
 * confirmation dialog and going straight to the helper's continue action. Preregister and register
 * responses arrive through the inner Subscriber only while the fragment is resumed; they clear the
 * button's loading state and either move on or fill the error summary box. The open didFill and
 * isCustomValid hooks are base defaults that subclasses can override.
 */
package com.talvario.drivewell.app

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import com.talvario.drivewell.R
import com.talvario.drivewell.interfaces.BaseSubscriber
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.PreregisterResponse
import com.talvario.sdk.types.Profile
import com.talvario.sdk.types.RegisterResponse
import com.squareup.otto.Subscribe

/**
 * Open so subclasses can override the open validation hooks near the end; the setup methods called
 * from onActivityCreated are not open and stay as written here.
 */
open class RegistrationFragment : DwFragment() {

    /**
     * Set in onActivityCreated from ARG_NEXTPAGE, falling back to the firstPage string resource.
     */
    var currentPageName: String? = null

    /**
     * Assigned in onActivityCreated from ARG_PROFILE or as a new Profile; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    protected lateinit var profile: Profile


    /**
     * Built in onActivityCreated from the activity, root view, button, error layout, this fragment
     * and the profile; setup, the register press and next-page navigation all go through it.
     */
    lateinit var registrationHelper: RegistrationHelper


    /**
     * Bound in onActivityCreated; mErrorMessage and mErrorHeader come from the inflated error
     * summary box, not from the fragment layout itself.
     */
    lateinit var mButton: StandardButtonHelper
    lateinit var mErrorLayout: RelativeLayout
    lateinit var mErrorMessage: TextView
    lateinit var mErrorHeader: TextView
    lateinit var mScrollLayout: ScrollView

    override fun getScreenAnalyticsName(): AppAnalyticsScreen {
        return SCREEN

    }

    /**
     * Used both as the screen reported to analytics and as the screen for the
     * completed-registration event.
     */
    protected val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.REGISTRATION

    /**
     * Created with the fragment but registered only between onResume and onPause.
     */
    private var mSubscriber = Subscriber()

    companion object {
        const val TAG = "RegistrationFragment"
        // Argument keys read back in onActivityCreated.
        const val ARG_PROFILE = "profile"
        const val ARG_NEXTPAGE = "nextPageName"
        const val LAST_PAGE_PAGE_NAME = "none"

        // Builds a fragment with no arguments, so onActivityCreated takes its else branch: a fresh
        // Profile and the firstPage string as currentPageName.
        @JvmStatic
        fun newInstance(): RegistrationFragment {
            val fragment = RegistrationFragment()
            CLog.v(TAG, "RegistrationFragment newInstance")
            return fragment
        }

        const val TRIAL_HANDLE_PREFIX = "TRIAL"

        // Confirm path of the popup: logs the confirm event, continues registration through the
        // helper with the fragment's mModel, then dismisses the dialog.
        @JvmStatic
        fun onConfirmationYesClicked(fragment: RegistrationFragment, dialog: Dialog, view: View?) {
            fragment.analyticsLogger.logEvent(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP, AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP_CONFIRM)
            fragment.registrationHelper.continueButtonAction(fragment.mModel)
            dialog.dismiss()
        }

        // Update path only logs and dismisses, leaving the user on the form to change their
        // entries.
        @JvmStatic
        fun onConfirmationUpdateClicked(fragment: RegistrationFragment, dialog: Dialog, view: View?) {
            fragment.analyticsLogger.logEvent(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP, AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP_UPDATE)
            dialog.dismiss()
        }

        // Logs the popup as no longer showing, the counterpart of the true logged when
        // showConfirmationPopup opens it.
        @JvmStatic
        fun logConfirmationPopupDismissed(fragment: RegistrationFragment, dialog: DialogInterface) {
            fragment.analyticsLogger.logAnalytics(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP, false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLog.v(TAG, "onCreate of Reg")
        // Layout and title resource ids are stored here for the base fragment.
        mLayoutResId = R.layout.registration
        mTitleResId = R.string.menu_register

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mButton = StandardButtonHelper(mFragmentView, R.id.register_button, R.id.standardButtonText, R.id.standardButtonLoading)
        // The button starts disabled; nothing in this class enables it.
        mButton.isEnabled = false
        mScrollLayout = mFragmentView.findViewById<ScrollView>(R.id.registrationLayout)
        mErrorLayout = mFragmentView.findViewById<RelativeLayout>(R.id.errorSummaryLayout)

        if (arguments != null && arguments!!.containsKey(ARG_PROFILE)) {
            profile = arguments!!.getParcelable<Profile>(ARG_PROFILE)
            // A missing ARG_NEXTPAGE value falls back to the firstPage string, so arguments
            // holding only a profile still start at the first page.
            currentPageName = if (arguments!!.getString(ARG_NEXTPAGE) != null) arguments!!.getString(ARG_NEXTPAGE) else resources.getString(R.string.firstPage)

        } else {
            profile = Profile()
            currentPageName = resources.getString(R.string.firstPage)

        }

        // The helper has to exist before the next four calls, which all delegate to it;
        // displayViews runs last, after the header layout id is set.
        registrationHelper = RegistrationHelper(mActivity, mFragmentView,mButton,mErrorLayout,this,profile)
        initHashMap()
        addToHashMap()
        setRegistrationHeaderLayoutId()
        registrationHelper.displayViews()

        // Tapping the error summary hides it again.
        mErrorLayout.setOnClickListener {
            mErrorLayout.visibility = View.GONE
        }

        // Inflated without a parent and added by hand, then hidden until a server error is shown;
        // its two TextViews are what ErrorCodeToErrorMessage fills.
        val error_summary_layout = activity!!.layoutInflater.inflate(R.layout.error_summary_box, null)
        mErrorLayout.addView(error_summary_layout)
        mErrorLayout.visibility = View.GONE
        mErrorMessage = error_summary_layout.findViewById<TextView>(R.id.errorSummaryTextView)
        mErrorHeader = error_summary_layout.findViewById<TextView>(R.id.summaryHeaderText)

        // The keyboard is hidden before the register flow starts.
        mButton.setOnClickListener {
                hideSoftKeyboard()
                CLog.v(TAG, "registering with profile ")
                registerButtonPressed();
        }


    }

    /**
     * Puts the email from the helper's profile into the format placeholder of the popup body
     * string and parses the result as HTML, so markup in the resource is rendered.
     */
    fun getConfirmationPopupMessage(): CharSequence? {
        val email = registrationHelper.p.email
        val message = String.format(resources.getString(R.string.register_confirmation_popup_body), email)
        return Html.fromHtml(message)
    }

    private fun showConfirmationPopup() {
        val dialog = Dialog(context)
        dialog.setContentView(R.layout.register_confirmation_dialog)
        // A transparent window background lets only the dialog layout's own drawing show instead
        // of the default dialog frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val popupMessage = dialog.findViewById<TextView>(R.id.popup_message)
        val popupConfirm = dialog.findViewById<TextView>(R.id.popup_yes)
        val popupUpdate = dialog.findViewById<TextView>(R.id.popup_update)

        popupMessage.text = getConfirmationPopupMessage()

        // Each button gets a handler holding this fragment and the dialog, and the dismiss
        // listener also holds the fragment.
        popupConfirm.setOnClickListener(WebViewClickHandler(this, dialog, 1))

        popupUpdate.setOnClickListener(FragmentClickHandler(this, dialog, 0))

        dialog.setOnDismissListener(DwFragmentDismissHandler(this, 0))

        dialog.show()
        // Logged as shown (true) after show(); logConfirmationPopupDismissed later logs false.
        analyticsLogger.logAnalytics(AppAnalyticsScreenDw.REGISTER_CONFIRMATION_POPUP, true)
    }

    fun registerButtonPressed() {
        // Form values are collected before the branch, so both the popup, which reads the profile
        // email, and continueButtonAction see the current entries.
        registrationHelper.fillAllProfileObjects()
        // The config key string and a bool resource decide whether the confirmation popup appears;
        // otherwise registration continues at once with mModel.
        if (ConfigUtils.isConfigEnabled(mActivity, resources.getString(R.string.mobile_config_key_show_registration_confirmation_popup), R.bool.showConfirmationDialogOnRegistration)) {
            showConfirmationPopup()
        } else { registrationHelper.continueButtonAction(mModel) }
    }

    fun setRegistrationHeaderLayoutId() {
        registrationHelper.setHeaderLayoutId(R.layout.registration_header)
    }

    fun initHashMap() { registrationHelper.initHashMap()
    }
    fun addToHashMap() {}

    /**
     * Clears loading for both outcomes. Success moves to the next page; failure scrolls the form
     * to its top and hands the response, the error code and title string arrays and the network
     * error body to ErrorCodeToErrorMessage to fill the summary box.
     */
    fun onPreregisterResponse(responsePreRegister: PreregisterResponse<Profile>) {
        CLog.v(TAG, "onPreRegisterResponse " + responsePreRegister)
        mButton.setLoading(false)
        if (responsePreRegister.isSuccess) {
            jumpToNextPage()

        } else {
            mScrollLayout.fullScroll(ScrollView.FOCUS_UP)
            ErrorCodeToErrorMessage<AppServerResponse>(TAG).showError(mActivity, responsePreRegister, mErrorLayout, mErrorHeader, mErrorMessage,
                    R.array.appserver_error_code_strings,
                    R.string.network_error_body,
                    R.array.appserver_error_title_strings)

        }
    }

    /**
     * Errors are handled as in onPreregisterResponse; on success it only logs
     * COMPLETED_REGISTRATION under SCREEN and does not navigate.
     */
    fun onRegisterResponse(addProfileWSResponse: RegisterResponse<Profile>) {
        CLog.v(TAG, "onRegisterResponse " + addProfileWSResponse)
        mButton.setLoading(false)
        if (addProfileWSResponse.isSuccess) {
            analyticsLogger.logEvent(SCREEN, AppAnalyticsScreenDw.COMPLETED_REGISTRATION )


        } else {
            mScrollLayout.fullScroll(ScrollView.FOCUS_UP)
            ErrorCodeToErrorMessage<AppServerResponse>(TAG).showError(mActivity, addProfileWSResponse, mErrorLayout, mErrorHeader, mErrorMessage,
                    R.array.appserver_error_code_strings,
                    R.string.network_error_body,
                    R.array.appserver_error_title_strings)

        }
    }

    /**
     * Asks the activity to show the fragment for the helper's next tag, passing along the helper's
     * profile bundle.
     */
    fun jumpToNextPage() {
            CLog.v(TAG,"HERE in jump")

            mActivity.showFragment(registrationHelper.getNextFragmentTag(), registrationHelper.profileBundle)

    }

    override fun onResume() {
        super.onResume()
        // An already authenticated model skips this screen: the activity moves on and the method
        // returns before logging the screen or registering the subscriber.
        if (model.isAuthenticated) {
            mActivity.startUsingAppOnAuthScreenResume()
            return
        }
        logScreenAppear()
        mSubscriber.register()
    }

    override fun onPause() {
        super.onPause()
        logScreenDisappear()
        // Once unregistered, responses arriving while paused are not handled by this fragment.
        mSubscriber.unregister()
    }

    // These methods can be overridden to provide custom validation

    // profile validation

    open fun didFillProfileId(profile: Profile, value: String): Boolean {
        // Every didFill hook in the base class returns false for whatever profile and value it
        // receives; a subclass overrides only the fields it handles.
        return false
    }
    open fun didFillProfileDOB(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileZip(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillContractNumber(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileEmail(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileNamePrimary(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileNameSecondary(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfilePhoneNumber(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileLocalChapter(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileRegToken(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileActivationCode(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileEnrollmentCode(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileUsername(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfilePolicyNumber(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileGroupId(profile: Profile, value: String): Boolean {
        return false
    }
    open fun didFillProfileVehicleRegistration(profile: Profile, value: String): Boolean {
        return false
    }

    open fun didFillProfileDriverLicense(profile: Profile, value: String): Boolean {
        return false
    }
    // Other Validation

    open fun isCustomValidZip(value: String): Boolean? {
        // The isCustomValid hooks return a nullable Boolean, and the base class gives null, a
        // third result apart from true and false.
        return null
    }
    open fun isCustomValidPhoneNumber(value: String): Boolean? {
        return null
    }
    open fun isCustomValidVehicleRegistration(value: String): Boolean? {
        return null
    }
    open fun isCustomValidRegToken(value: String): Boolean? {
        return null
    }

    open fun isCustomValidActivationCode(value: String): Boolean? {
        return null
    }

    /**
     * The dialog-field hooks for age, driving for work and military keep the same false default.
     */
    open fun didFillProfileDialogAge(profile: Profile, value: String): Boolean {
        return false
    }

    open fun didFillProfileDialogDriveForWork(profile: Profile, value: String): Boolean {
        return false
    }

    open fun didFillProfileDialogMilitary(profile: Profile, value: String): Boolean {
        return false
    }

    inner class Subscriber : BaseSubscriber() {
        @Subscribe
        fun onPreregisterResponse(responsePreRegister: PreregisterResponse<Profile>) {
            this@RegistrationFragment.onPreregisterResponse(responsePreRegister)
        }

        @Subscribe
        fun onRegisterResponse(addProfileWSResponse: RegisterResponse<Profile>) {
            this@RegistrationFragment.onRegisterResponse(addProfileWSResponse)
        }

    }

}
