/*
 * Shows a screen that explains account deletion, with every label looked up in the marketing
 * material manager and falling back to a string resource. onStart pulls the user profile, and
 * processProfileChanges copies selected fields into mProfileDataMap. onRequestClick, reached
 * through the companion's onRequestDeletionClick, opens a confirmation dialog. Confirming calls
 * sendRequestToServer, which builds a JSON body from the email, the profile fields and marketing
 * format strings, then posts it. A 200 response stores a preference flag and shows the brick wall
 * fragment, while any other outcome shows an error dialog. The profile is filled asynchronously,
 * so a request sent before the callback arrives carries null values for those fields.
 */
package com.talvario.drivewell.app.accountdeletion

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.TypedValue.COMPLEX_UNIT_SP
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.app.LockoutClickHandler
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.app.DwFragment
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.managers.models.AccountDeletionData
import com.talvario.drivewell.managers.models.AccountDeletionMetaData
import com.talvario.drivewell.managers.models.AccountDeletionRequest
import com.talvario.drivewell.managers.models.AccountDeletionResponse
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.UserManager
import com.talvario.sdk.types.NetworkCallback
import com.talvario.sdk.types.Profile
import com.google.gson.Gson

import io.reactivex.Completable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.internal.observers.EmptyCompletableObserver

import java.util.LinkedHashMap

class AccountDeletionRequestFragment : DwFragment() {
    /**
     * Assigned in onViewCreated and null before that, in which case every text lookup falls back
     * to a resource and every formatted metadata field stays null.
     */
    private var marketingMaterialManager: MarketingMaterialsManager? = null
    /**
     * Set in onCreate and fetched again in getMetaData if it is null; getMetDataMessage reads its
     * userID.
     */
    var userManager: UserManager? = null

    /**
     * Insertion-ordered map filled by processProfileChanges and read by getMetDataMessage. A key
     * is absent until its profile field has been non-null, and entries are never removed, so
     * values from an earlier pull survive a later profile that lacks them.
     */
    private val mProfileDataMap: MutableMap<String, String?> = LinkedHashMap()


    /**
     * These LifecycleOwner overloads are all empty; the work happens in the Bundle and no-argument
     * overrides below.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CLog.v(TAG, "init AccountDeletionRequestFragment")
        // Layout and title resources are assigned here, before onViewCreated runs.
        mLayoutResId = R.layout.fragment_account_deletion
        mTitleResId = R.string.account_deletion_text
        userManager = UserManager.get(mActivity)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        marketingMaterialManager = MarketingMaterialsManager.get(
            mActivity
        )

        val requestAccountDeletionDetailTextView =
            view.findViewById<TextView>(R.id.requestAccountDeletionDetailTextView)
        // The HTML variant is requested here (needsHtmlString true), so markup and links in the
        // description are rendered; each url the link handler reports is opened externally through
        // gotoExternalUrl.
        requestAccountDeletionDetailTextView.setText(Html.fromHtml(getMarketingTextHtmlString("REQUEST_ACCOUNT_DELETION_DESCRIPTION",
            R.string.account_deletion_screen_detailed_text,true)))
        FrontendUtilities.configureOnClickForUrls(requestAccountDeletionDetailTextView, { url: String ->
            FrontendUtilities.gotoExternalUrl(
                mActivity,
                url
            )
        })

        val requestAccountDeletionButton = view.findViewById<Button>(R.id.requestAccountDeletionButton)
        // The button uses the plain text variant, so any markup in the material would show
        // literally.
        requestAccountDeletionButton.text = getMarketingTextHtmlString("REQUEST_ACCOUNT_DELETION_BUTTON_TEXT",
            R.string.account_deletion_text, false)

        requestAccountDeletionButton.setOnClickListener(LockoutClickHandler(5, this))
    }

    override fun onPause() {
        super.onPause()
        // The screen is logged with false on pause and true on resume, bracketing the time it is
        // visible.
        analyticsLogger.logAnalytics(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            false
        )
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            true
        )
    }

    override fun onStart() {
        super.onStart()

        // The profile is pulled on every start, so returning to the screen refreshes
        // mProfileDataMap.
        mModel.accountManager
            .pullProfile(null,
                object : NetworkCallback<Profile?>() {
                    public override fun post(profile: Profile?) {
                        processProfileChanges(profile)
                    }
                })
    }

    /**
     * Returns the marketing format string applied to the value, or null when the manager is
     * missing, the key does not resolve, the format is null or empty, the value is null or empty,
     * or formatting throws. Example: a format "Name: %s" with "Ann Lee" gives "Name: Ann Lee".
     */
    private fun getFormattedStringValueForProperty(propertyName: String?, propertyValue: String?): String? {
        var formattedPropertyValue: String? = null
        if (marketingMaterialManager != null) {
            val resolvedMarketingMaterial = marketingMaterialManager?.resolve(propertyName)
            if (resolvedMarketingMaterial != null) {
                val formatStr = resolvedMarketingMaterial.text
                if (formatStr != null && formatStr.isNotEmpty() && !propertyValue.isNullOrEmpty()) {
                    try {
                        formattedPropertyValue = String.format(
                            formatStr,
                            propertyValue
                        )
                    } catch (e: Exception) {
                        // A format that needs more arguments than the single value, such as two
                        // %s, throws here; the error is logged and null is returned.
                        CLog.e(
                            TAG,
                            "Unable to parse the property for $propertyName",
                            e
                        )
                    }
                }
            }
        }
        return formattedPropertyValue
    }

    /**
     * Message, positive and negative are null, so showAccountDeletionAlert takes its
     * neutral-button branch and the dialog stays cancelable.
     */
    private fun showErrorPopup() {
        val errorTextMarketingMap = getMarketingTextHtmlString("REQUEST_ACCOUNT_DELETION_ERROR_TEXT",
            R.string.error_backup_deletion_string, false)

        showAccountDeletionAlert(
            errorTextMarketingMap, null, null, null,
            getMarketingTextHtmlString("OKString", R.string.ok, false)
        )
    }

    /**
     * Returns the html or text variant of the resolved material when it is non-null, including an
     * empty string. It falls back to the resource when the manager is null, the key does not
     * resolve or the chosen variant is null. requireContext throws if the fragment is not
     * attached.
     */
    private fun getMarketingTextHtmlString(
        markettingText: String,
        resId: Int,
        needsHtmlString: Boolean
    ): String {
        if (marketingMaterialManager != null) {
            val marketingMaterial = marketingMaterialManager?.resolve(markettingText)
            if (marketingMaterial != null) {
                val htmlString = if (needsHtmlString)
                    marketingMaterial.html
                else
                    marketingMaterial.text

                if (htmlString != null) {
                    return htmlString
                }
            }
        }

        val context = requireContext()
        return context.getString(resId)
    }

    /**
     * Each field comes from getFormattedStringValueForProperty, so it stays null unless both a
     * format and a value exist. The full name uses the key built by processProfileChanges.
     */
    private fun getMetDataMessage(userEmailStr: String?): String {
            val data = AccountDeletionMetaData()
            data.email = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_EMAIL_FORMAT", userEmailStr)
            data.mobileNum = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_MOBILENUMBER_FORMAT",
                mProfileDataMap["MOBILE_NUM"])
            data.accountId = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_ACCOUNT_ID_FORMAT",
                mProfileDataMap["ACCOUNT_ID"])
            data.username = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_USERNAME_FORMAT",
                mProfileDataMap["USERNAME"])
            data.customerKey = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_CUSTOMER_KEY_FORMAT",
                mProfileDataMap["CUSTOMER_KEY"])
            data.name = getFormattedStringValueForProperty("REQUEST_ACCOUNT_DELETION_FULLNAME_FORMAT",
                mProfileDataMap["FULL_NAME_KEY"])
            if (marketingMaterialManager != null) {
                val resolvedShortId = marketingMaterialManager?.resolve("REQUEST_ACCOUNT_DELETION_SHORT_USER_ID_FORMAT")
                if (resolvedShortId != null) {
                    val shortForamtId = resolvedShortId.text
                    // shortUserId is only touched when a short id format exists. Any exception
                    // while formatting, including one from a null userManager, leaves it as an
                    // empty string rather than null.
                    if (!TextUtils.isEmpty(shortForamtId)) {
                        try {
                            val shortUserId = String.format(
                                shortForamtId,
                                userManager!!.userID
                            )
                            data.shortUserId = shortUserId
                        } catch (exception: Exception) {
                            data.shortUserId = ""
                        }
                    }
                }
            }
            return data.toString()
    }

    /**
     * With both positive and negative labels the dialog becomes a non-cancelable confirmation
     * whose positive button sends the request. Otherwise only a neutral button is added, and with
     * no labels at all the dialog has no buttons.
     */
    private fun showAccountDeletionAlert(
        title: String,
        message: String?,
        positiveButton: String?,
        negativeButton: String?,
        neutralButton: String?
    ) {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setCustomTitle(alertCustomTitleDialog(title))

        if (message != null) {
            builder.setMessage(message)
        }

        if (positiveButton != null && negativeButton != null) {

            builder.setPositiveButton(
                positiveButton,
                DialogInterface.OnClickListener { dialog, id: Int ->
                    analyticsLogger.logEvent(
                        AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
                        AppAnalyticsScreenDw.ACCOUNT_DELETION_REQUEST_POPUP_ACKNOWLEDGE
                    )
                    // The dialog is dismissed before sendRequestToServer starts, so it is gone
                    // while the request is in flight.
                    dialog.dismiss()

                    sendRequestToServer()
                }).setNegativeButton(negativeButton,
                DialogInterface.OnClickListener { dialog, id: Int ->
                    analyticsLogger.logEvent(
                        AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
                        AppAnalyticsScreenDw.ACCOUNT_DELETION_REQUEST_POPUP_CANCEL
                    )
                    dialog.dismiss()
                })

            // Back presses and outside taps cannot close the confirmation, so it only ends through
            // Yes or Cancel.
            builder.setCancelable(false)
        } else if (neutralButton != null) {
            builder.setNeutralButton(neutralButton, DialogClickListener(0))
        }

        builder.create()
        builder.show()
    }


    /**
     * Logs the button press, then resolves the title, description and Yes and Cancel labels and
     * passes null as the neutral label to get the confirmation mode.
     */
    private fun onRequestClick(v: View) {
        analyticsLogger.logEvent(
            AppAnalyticsScreenDw.ACCOUNT_DELETION_SCREEN,
            AppAnalyticsScreenDw.ACCOUNT_DELETION_REQUEST_BUTTON
        )

        val accountDeletionAlertTitle = getMarketingTextHtmlString("REQUEST_ACCOUNT_DELETION_POPUP_TITLE",
            R.string.account_deletion_popup_title_text, false)
        val accountDeletionAlertSubTitle = getMarketingTextHtmlString("REQUEST_ACCOUNT_DELETION_POPUP_DESCRIPTION",
            R.string.account_deletion_popup_subtitle_text, false)
        val accountDeletionAlertYesButton = getMarketingTextHtmlString("YesString", R.string.yes, false)
        val accountDeletionAlertNoButton = getMarketingTextHtmlString("NoString", R.string.cancel, false)

        showAccountDeletionAlert(
            accountDeletionAlertTitle,
            accountDeletionAlertSubTitle,
            accountDeletionAlertYesButton,
            accountDeletionAlertNoButton,
            null
        )
    }

    /**
     * Builds the dialog title as bold 20sp text in the app black colour; the padding values are in
     * pixels, not dp.
     */
    private fun alertCustomTitleDialog(title: String): TextView {
        val badgeText = TextView(mActivity)
        badgeText.text = title
        badgeText.setTextSize(COMPLEX_UNIT_SP, 20f)
        badgeText.setTextColor(
            ContextCompat.getColor(mActivity,
            R.color.app_black)
        )
        badgeText.setPadding(65, 30, 0, 0)
        badgeText.setTypeface(badgeText.typeface, android.graphics.Typeface.BOLD)

        return badgeText
    }

    /**
     * The email body is the marketing body text followed directly by the metadata string, with no
     * separator between them. A null email becomes an empty string, and the third argument is a
     * new AccountDeletionRequest.
     */
    private fun getMetaData(userEmailStr: String?): AccountDeletionData {
        if (userManager == null) {
            userManager = UserManager.get(requireContext())
        }
        val emailStr =
            (getMarketingTextHtmlString("REQUEST_ACCOUNT_DELETION_MESSAGE_BODY",
            R.string.account_deletion_email_body_text, false)
                    + getMetDataMessage(userEmailStr))
        CLog.i(TAG, "Updated params for account deletion from profile")
        return AccountDeletionData(userEmailStr ?: "", emailStr, AccountDeletionRequest())
    }

    private fun handleError() {
        // The error popup has to be shown on the main thread
        Completable
            .fromAction(Action { showErrorPopup() })
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(EmptyCompletableObserver())
    }

    private fun sendRequestToServer() {
        // userManager?.userEmail is read before getMetaData runs, so if userManager is null here
        // the email is null and is sent as an empty string, even though getMetaData then fetches a
        // manager.
        val jsonRequestStr = Gson().toJson(getMetaData(userManager?.userEmail))
        PassThruRequester.get(mActivity)
            .post(EMAIL_ENDPOINT,
                jsonRequestStr, String::class.java,
                AccountDeletionResponse::class.java, object :
                    Observer<AccountDeletionResponse> {

                    override fun onError(e: Throwable) {
                        CLog.e(TAG, "Error when trying to delete account. Request failed. ", e)
                        // Error dialogs need the main thread, and the block returns early when the
                        // fragment is no longer attached to an activity.
                        AndroidSchedulers.mainThread().scheduleDirect {
                            val hostActivity = activity ?: return@scheduleDirect
                            ErrorCodeToErrorMessage.showErrorInDialog(
                                hostActivity, e, TAG,
                                R.array.appserver_error_code_strings, R.string.ok, R.string.sorry, R.string.network_error_body
                            )
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        CLog.i(TAG, "Subscribed to AccountDeletionRequestFragment")
                    }

                    override fun onNext(emailSupportResponse: AccountDeletionResponse) {
                        // Only httpCode 200 counts as success. Any other code, for example 500,
                        // shows the marketing error popup through handleError, unlike onError,
                        // which maps the throwable through ErrorCodeToErrorMessage.
                        if (emailSupportResponse.httpCode == 200) {
                            CLog.i(
                                TAG, "Successfully received response AccountDeletionRequestFragment onNext $emailSupportResponse"
                            )
                            // apply writes the flag asynchronously, and it is set before the brick
                            // wall fragment is shown.
                            AppPrefs.get().edit()
                                .putBoolean("REQUESTED_ACCOUNT_DELETION_KEY", true).apply()

                            mActivity.showFragment(
                                "AccountDeletionBrickWallFragment",
                                AccountDeletionBrickWallFragment.newInstance(true)
                            )
                        } else {
                            CLog.e(
                                TAG,
                                "Issue with response AccountDeletionRequestFragment onNext httpCode " + emailSupportResponse.httpCode + " and " + emailSupportResponse
                            )
                            handleError()
                        }
                    }

                    override fun onComplete() {
                        CLog.i(
                            TAG, "Request to delete observer completed in AccountDeletionRequestFragment"
                        )
                    }
                })
    }

    /**
     * A null profile is ignored, and each non-null field overwrites its entry in mProfileDataMap.
     */
    private fun processProfileChanges(profile: Profile?) {
        profile?.let{
            CLog.i(TAG, "Received profile data for account deletion")

            profile.accountId?.let{  mProfileDataMap["ACCOUNT_ID"] = profile.accountId }
            profile.customerKey?.let{ mProfileDataMap["CUSTOMER_KEY"] = profile.customerKey}
            profile.username?.let{ mProfileDataMap["USERNAME"] = profile.username }
            profile.mobile?.let{ mProfileDataMap["MOBILE_NUM"] = profile.mobile }

            profile.firstName?.let { firstName ->
                mProfileDataMap["FULL_NAME_KEY"] = firstName
            }
            // A last name is appended to the first name from the same profile, so "Ann" and
            // "Lee" give "Ann Lee", and a profile with only a last name gives "Lee".
            if (profile.lastName != null) {
                if (profile.firstName != null) {
                    // The !! holds because the firstName block above has just stored
                    // FULL_NAME_KEY.
                    mProfileDataMap["FULL_NAME_KEY"] = "${mProfileDataMap["FULL_NAME_KEY"]!!} ${profile.lastName}"
                } else {
                    mProfileDataMap["FULL_NAME_KEY"] = profile.lastName
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun onRequestDeletionClick(fragment: AccountDeletionRequestFragment, view: View) {
            fragment.onRequestClick(view)
        }

        @JvmStatic
        fun handleDialogClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        const val TAG = "AccountDeletionRequestFragment"

        /**
         * A relative path handed to PassThruRequester.post as the target of the deletion request.
         */
        private const val EMAIL_ENDPOINT = "/mobile/v3/email_support"

        @JvmStatic
        fun newInstance(): DwFragment {
            return AccountDeletionRequestFragment()
        }
    }
}
