/*
 * Runs the invite-drivers screen, shown during onboarding or from the more menu, where the user
 * adds phone numbers for drivers not yet connected and sends them an SMS invitation.
 * onActivityCreated loads the drivers and either skips straight on when there are none, or builds
 * one phone field per unconnected driver and one label per connected driver. Text typed into the
 * fields goes through mTextWatcherSubject, is debounced and validated, and the result enables the
 * continue button and per-field icons. On continue, the numbers are sent to the backend, and a
 * result code of 0 opens the SMS app. When that app returns, onActivityResult sets
 * mInvitationsDelivered before onResume runs, and onResume then moves registration on.
 */
package com.talvario.drivewell.app

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.telephony.PhoneNumberUtils
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBar
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.api.InviteDriversApiHelper
import com.talvario.drivewell.managers.InviteDriversController
import com.talvario.drivewell.managers.models.GroupUserProfile
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.Profile

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit

@Suppress("RedundantVisibilityModifier", "DeprecatedCallableAddReplaceWith")
class InviteDriversFragment : DwFragment(), InviteDriversController {

    /**
     * Chooses which analytics screen label screenAnalyticsLabel reports; read from the fragment
     * arguments in onActivityCreated.
     */
    @JvmField
    protected var isFromMoreMenu = false
    private lateinit var connectedLayout: LinearLayout

    /**
     * Becomes true only in handleIntentResults; onResume passes it to shouldDisableNavigation,
     * which continues registration once it is set.
     */
    var mInvitationsDelivered = false

    @JvmField
    protected var continueButton: Button? = null

    /**
     * A single formatter instance is attached by setupMobileField to every mobile field.
     */
    @JvmField
    protected val phoneNumberFormatting: TextWatcher = PhoneNumberFormattingTextWatcher()

    @JvmField
    protected var skipButton: Button? = null

    /**
     * Links each phone field to its status icon; filled only for rows whose layout contains
     * iconResId, and read by performSetupResultsPair.
     */
    val mImageTextMap = mutableMapOf<EditText, ImageView>()

    @JvmField
    protected var title: TextView? = null

    @JvmField
    protected var details: TextView? = null

    @JvmField
    protected var invitationLayout: LinearLayout? = null

    /**
     * Both driver lists are replaced as a whole by getAllDrivers, and forwardContinueClick passes
     * them to handleProgressUserOnContinue.
     */
    private var mConnectedDrivers: MutableList<GroupUserProfile> = mutableListOf()
    private var mNonConnectedDrivers: MutableList<GroupUserProfile> = mutableListOf()
    /**
     * Phone fields in inflation order; this same list object is given to setupSubscriptions in
     * onCreate, so fields added later are still seen by validation.
     */
    private val mInvitationFields: MutableList<EditText> = mutableListOf()
    private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()
    /**
     * The subscription is made in onCreate, before any field exists, so no text event is emitted
     * without a subscriber.
     */
    private val mTextWatcherSubject: PublishSubject<String> = PublishSubject.create()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTitleResId = R.string.toolbar_title_invite_drivers
        mLayoutResId = R.layout.fragment_invite_drivers
        // Runs in onCreate, after the fragment is attached, because setupSubscriptions reads a
        // resource through context!!.
        setupSubscriptions(mCompositeDisposable, mTextWatcherSubject, mInvitationFields)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The null check comes first because requireArguments throws when no arguments were set.
        isFromMoreMenu = arguments != null && requireArguments().getBoolean(IS_ROUT_FROM_MORE_MENU, false)

        // getAllDrivers must fill both lists before handleSkipInvitation reads them; both run
        // after onViewCreated, so the layouts they fill are already bound.
        getAllDrivers()
        handleSkipInvitation(mConnectedDrivers, mNonConnectedDrivers)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // the SMS app is the only activity started for a result here
        handleIntentResults(REQUEST_CODE_SEND_INVITE_SMS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        title = mFragmentView.findViewById(R.id.title)
        title?.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL)

        val connectedLabel: TextView = mFragmentView.findViewById(R.id.connected_title)
        connectedLabel.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL)

        details = mFragmentView.findViewById(R.id.details)

        invitationLayout = mFragmentView.findViewById(R.id.invitation_layout)
        connectedLayout = mFragmentView.findViewById(R.id.connected_layout)
        skipButton = mFragmentView.findViewById(R.id.skip_button)

        skipButton?.setOnClickListener(DwFragmentClickListener(this, 1))

        continueButton = mFragmentView.findViewById(R.id.continue_button)
        // Stays disabled until validation reports a usable number or showAllDriversConnected
        // enables it.
        continueButton?.isEnabled = false

        DataCache.get().currentProfile.observe(this, DwAppProfileObserver(1, this))

    }

    override fun onStart(owner: LifecycleOwner) {

    }
    override fun onResume(owner: LifecycleOwner) {

    }
    override fun onPause(owner: LifecycleOwner) {

    }
    override fun onStop(owner: LifecycleOwner) {

    }
    override fun onCreate(owner: LifecycleOwner) {

    }
    override fun onDestroy(owner: LifecycleOwner) {

    }
    override fun onResume() {
        super.onResume()
        logAnalytics(true)
        // Example: the SMS app returns, onActivityResult sets the flag, and this call then
        // continues to the next screen.
        shouldDisableNavigation(mActivity.supportActionBar, mInvitationsDelivered)
    }

    override fun onPause() {
        super.onPause()
        logAnalytics(false)
    }

    override fun onDestroy() {
        super.onDestroy()
        mCompositeDisposable.dispose()
    }

    /**
     * Prefers the helper's cached profiles and splits them by alreadyConnected. For example, three
     * cached profiles with one connected give one connected and two non-connected drivers. With an
     * empty cache it uses the lists the activity exposes instead.
     */
    override fun getAllDrivers() {

        val apiHelper = InviteDriversApiHelper.getInstance()

        if (apiHelper.cachedProfiles.isNotEmpty()) {

            val apiDrivers = apiHelper.cachedProfiles

            // Fresh lists keep a repeated call from adding the same drivers twice.
            mConnectedDrivers = mutableListOf()
            mNonConnectedDrivers = mutableListOf()

            for (index in apiDrivers.indices) {
                if (apiDrivers[index].alreadyConnected()) {
                    mConnectedDrivers.add(apiDrivers[index])
                } else mNonConnectedDrivers.add(apiDrivers[index])
            }
        }
        else {
            mActivity.also {
                mNonConnectedDrivers = it.nonConnectedDrivers
                mConnectedDrivers = it.connectedDrivers
            }
        }
    }

    override fun handleIntentResults(requestCode: Int) {
        when (requestCode) {
            REQUEST_CODE_SEND_INVITE_SMS -> {
                mInvitationsDelivered = true
            }
        }
    }

    override fun continueRegistration() {
        mActivity.showFragment("TabFragment")
    }

    override fun createInvitationFields(unConnectedDrivers: List<GroupUserProfile>?) {

        // A null or empty list switches the screen to its all-connected state instead of building
        // fields.
        if (unConnectedDrivers == null || unConnectedDrivers.isEmpty()) {
            showAllDriversConnected()
        } else {
            val layoutInflater = layoutInflater
            val watcher = getTextWatcher(mTextWatcherSubject)

            for (index in unConnectedDrivers.indices) {
                var view = layoutInflater.inflate(R.layout.field_invite_driver, invitationLayout, false)
                val nameField = view.findViewById<TextView>(R.id.name)
                nameField.text = unConnectedDrivers[index].fullName() + mActivity.getString(R.string.invite_drivers_not_connected)
                var phoneField = view.findViewById<EditText>(R.id.mobile_field)
                // setupMobileField attaches the formatting watcher first, then the validation
                // watcher is added to the same field.
                phoneField = setupMobileField(phoneField).apply {
                    addTextChangedListener(watcher)
                    // A resource flag controls prefilling. setText notifies both watchers, so a
                    // prefilled number is formatted and validated like a typed one.
                    if (this@InviteDriversFragment.resources.getBoolean(R.bool.needsToShowProvidedMobile)
                            && unConnectedDrivers[index].phoneNumber() != null) {
                        setText(formatPhoneNumber(unConnectedDrivers[index].phoneNumber()))
                    }
                }
                mInvitationFields.add(phoneField)
                invitationLayout?.addView(view)

                // The icon starts disabled and is enabled only when validation marks its field as
                // valid.
                if ((iconResId > -1) && view.findViewById<View>(iconResId) != null) {
                    view.findViewById<ImageView>(iconResId)?.also {
                        it.isEnabled = false
                        connectIconIfAvailable(phoneField, it)
                    }
                }
            }
        }
    }

    fun connectIconIfAvailable(field: EditText, imgview: ImageView) {
        mImageTextMap[field] = imgview
    }

    /**
     * Hides the invitation area and skip button and enables continue, since there is nothing to
     * fill in.
     */
    override fun showAllDriversConnected() {
        invitationLayout?.visibility = View.GONE
        skipButton?.visibility = View.GONE
        title?.setText(R.string.title_all_connected)
        details?.setText(R.string.details_all_connected)
        continueButton?.setText(R.string.continue_text)
        continueButton?.isEnabled = true
    }

    override fun showDialogUI(titleResId: Int, msg: Int, isForDuplicate: Boolean) {
        mActivity?.showDialog(titleResId, msg, isForDuplicate)
    }

    /**
     * With no connected drivers the whole section is hidden; otherwise one inflated TextView per
     * driver is added in list order.
     */
    override fun showConnectedDrivers(drivers: MutableList<GroupUserProfile>?) {
        if (drivers == null || drivers.isEmpty()) {
            connectedLayout.apply {
                visibility = View.GONE
            }
        } else {

            val layoutInflater = layoutInflater
            var view: TextView?

            for (index in drivers.indices) {
                view = layoutInflater.inflate(R.layout.text_view_connected_driver, connectedLayout, false) as TextView?

                if (view != null) {
                    view.text = drivers[index].fullName()
                    connectedLayout.addView(view)
                }
            }
        }
    }

    /**
     * Returns the marketing text only when it exists and is non-empty; otherwise it returns null.
     */
    override fun resolveMarketingMaterialTextIfAvailable(): String? {
        return (mMarketing.resolve("INVITATION_SMS_TEXT")?.takeIf {
            (it.text?.isNotEmpty() == true)
        })?.text
    }


    /**
     * The request runs on the io scheduler and its result is handled on the main thread. A failure
     * is logged and still moves registration on.
     */
    override fun updateBackendWithData(profileMap: MutableMap<GroupUserProfile, Boolean>) {
        mCompositeDisposable.add(InviteDriversApiHelper.getInstance()
                .updateUserProfilesMobileField(profileMap, mActivity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result -> forwardBackendUpdateResult(this, result) }, { error ->
                    Log.e(TAG, " error attempting to make request to profilefields $error")
                    continueRegistration()
                }))
    }

    /**
     * The Up button is always hidden here; registration moves on only when invitations were
     * delivered.
     */
    override fun shouldDisableNavigation(actionBar: ActionBar?, mInvitationsDelivered: Boolean) {
        actionBar?.setDisplayHomeAsUpEnabled(false)
        if (mInvitationsDelivered) {
            continueRegistration()
        }
    }

    /**
     * Used in the single-Boolean validation mode chosen in setupSubscriptions.
     */
    override fun performSetupResults(complete: Boolean) {
        continueButton?.isEnabled = complete
    }

    /**
     * Per-field mode. For example, {first: true, second: false} enables the first icon, disables
     * the second, and enables continue because at least one value is true.
     */
    override fun performSetupResultsPair(mResults: MutableMap<EditText, Boolean>) {

        for ((key, value) in mResults) {
            if (key != null) {
                var imageView = mImageTextMap[key]
                if (imageView != null) {
                    imageView.isEnabled = value
                }
            }
        }

        continueButton?.isEnabled = mResults.containsValue(true)
    }


    /**
     * Launches the SMS app only if some activity resolves the intent; otherwise it shows a toast
     * and returns false, so the caller continues registration.
     */
    private fun handleSendingInvitesSMS(fields: List<EditText?>?, smsText: String?): Boolean {
        val intent = sendInvitationSMS(fields, smsText)
        if (intent != null && intent.resolveActivity(mActivity.packageManager) != null) {
            // The result comes back through onActivityResult, which marks the invitations as
            // delivered.
            startActivityForResult(intent, REQUEST_CODE_SEND_INVITE_SMS)
            logTapEventsIfRequired(false)
            return true
        } else {
            Toast.makeText(context, getString(R.string.no_sms_provider), Toast.LENGTH_SHORT).show()
            CLog.w(TAG, getString(R.string.no_sms_provider))
            return false
        }
    }

    private fun skippedInviting() {
        logTapEventsIfRequired(true)
        continueRegistration()
    }

    /**
     * Nothing happens unless isValidForm passes. With no fields, registration continues; otherwise
     * the numbers are sent to the backend.
     */
    override fun handleProgressUserOnContinue(
            profile: Profile?,
            connectedDrivers: MutableList<GroupUserProfile>,
            nonConnectedDrivers: MutableList<GroupUserProfile>,
            invitationFields: MutableList<EditText>
    ) {
        if (isValidForm(profile, connectedDrivers, nonConnectedDrivers, invitationFields)) {
            if (invitationFields.isEmpty()) {
                continueRegistration()
            } else {
                handleContinueUpdateData(mInvitationFields, nonConnectedDrivers)
            }
        }
    }

    /**
     * When there are no drivers at all, the screen is skipped entirely.
     */
    override fun handleSkipInvitation(
            connectedDrivers: MutableList<GroupUserProfile>,
            nonConnectedDrivers: MutableList<GroupUserProfile>
    ) {
        if (nonConnectedDrivers.isEmpty() && connectedDrivers.isEmpty()) {
            continueRegistration()
        } else {
            createInvitationFields(nonConnectedDrivers)
            showConnectedDrivers(connectedDrivers)
        }
    }

    fun logAnalytics(entering: Boolean) {
        analyticsLogger.logAnalytics(screenAnalyticsLabel, entering)
    }

    fun logTapEventsIfRequired(skipped: Boolean) {
        analyticsLogger.logEvent(screenAnalyticsLabel, if (skipped) AppAnalyticsScreenDw.INVITE_DRIVERS_SKIPPED else AppAnalyticsScreenDw.INVITE_DRIVERS_SMS_INVOKED)
    }

    private val screenAnalyticsLabel: AppAnalyticsScreen
        get() {
            val onboardingScreen = AppAnalyticsScreenDw.VIEW_INVITE_DRIVERS_ONBOARDING
            val moreMenuScreenLabel = AppAnalyticsScreenDw.VIEW_INVITE_DRIVERS_MORE

            return if (isFromMoreMenu) moreMenuScreenLabel else onboardingScreen
        }

    fun setupMobileField(mobileField: EditText): EditText {
        mobileField.addTextChangedListener(phoneNumberFormatting)
        return mobileField
    }

    /**
     * Each emission is debounced by TEXT_DEBOUNCE_MS on the computation scheduler, so validation
     * runs only after typing pauses. It checks the whole field list, not the emitted string. The
     * enableIconsForEmptyFields flag picks whether the result is a per-field map or a single
     * Boolean, which is why the casts below are unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    fun setupSubscriptions(disposables: CompositeDisposable, textWatcherSubject: PublishSubject<String>, invitationFields: List<EditText?>?) {
        val iconsForEmptyFields = context!!.resources.getBoolean(R.bool.enableIconsForEmptyFields)
        val unit = TimeUnit.MILLISECONDS
        val scheduler: Scheduler = Schedulers.computation()
        // debounced text changes are validated and the result is applied on the main thread
        disposables.add(textWatcherSubject.debounce(TEXT_DEBOUNCE_MS, unit, scheduler).map { _: String ->
            if (iconsForEmptyFields) validateNumberEntryPair(invitationFields) else validateNumberEntry(invitationFields)
        }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result ->
                    if (result != null) {
                        if (iconsForEmptyFields) {
                            performSetupResultsPair(result as MutableMap<EditText, Boolean>)
                        } else {
                            performSetupResults(result as Boolean)
                        }
                    } else {
                        CLog.e(TAG, "result is null")
                    }
                }, { error -> CLog.e("ERROR ENABLING BUTTON", error.localizedMessage) }, Functions.EMPTY_ACTION))
    }

    val iconResId: Int
        get() = R.id.icon_phone

    /**
     * Without a context, or without a SIM country ISO, it returns rawNumber minus its first
     * character; otherwise PhoneNumberUtils formats the number for the uppercase SIM country.
     */
    fun formatPhoneNumber(rawNumber: String?): String? {
        if (context == null) {
            return rawNumber?.substring(1)
        }
        val tm = context!!.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
        val countryCode = tm!!.simCountryIso.uppercase()

        return if (TextUtils.isEmpty(countryCode)) {
            rawNumber?.substring(1)
        } else PhoneNumberUtils.formatNumber(rawNumber, countryCode)
    }

    companion object {
        @JvmStatic
        fun forwardSkipClick(fragment: InviteDriversFragment, view: View?) {
            fragment.skippedInviting()
        }

        @JvmStatic
        fun bindContinueButton(fragment: InviteDriversFragment, profile: Profile) {
            // setOnClickListener replaces any earlier listener, so the button always acts for the
            // most recently given profile.
            fragment.continueButton?.setOnClickListener(com.talvario.drivewell.adapters.SelectionClickListener(1, fragment, profile))
        }

        @JvmStatic
        fun forwardContinueClick(fragment: InviteDriversFragment, profile: Profile, view: View?) {
            fragment.handleProgressUserOnContinue(profile, fragment.mConnectedDrivers, fragment.mNonConnectedDrivers, fragment.mInvitationFields)
        }

        @JvmStatic
        fun forwardBackendUpdateResult(fragment: InviteDriversFragment, result: Int?) {
            // 0 refreshes the policy members and opens the SMS app, continuing if that cannot
            // launch. 1 shows the duplicate-number dialog. Any other value, including null,
            // continues registration.
            when (result) {
                0 -> {
                    fragment.mActivity.refreshPolicyMembers()
                    if (!fragment.handleSendingInvitesSMS(fragment.mInvitationFields, fragment.getString(R.string.invitation_text_message))) {
                        fragment.continueRegistration()
                    }
                }
                1 -> fragment.mActivity.showDialog(R.string.title_duplicate_number, R.string.error_duplicate_number, true)
                else -> fragment.continueRegistration()
            }
        }

        const val TAG = "InviteDriversFragment"
        const val IS_ROUT_FROM_MORE_MENU = "IS_ROUT_FROM_MORE_MENU"
        /** Typing pauses this long before the numbers are checked. */
        const val TEXT_DEBOUNCE_MS = 500L
        /**
         * Passed to startActivityForResult and matched in handleIntentResults.
         */
        private const val REQUEST_CODE_SEND_INVITE_SMS = 1234

        @JvmStatic
        fun newInstance(): InviteDriversFragment {
            return InviteDriversFragment()
        }
    }
}
