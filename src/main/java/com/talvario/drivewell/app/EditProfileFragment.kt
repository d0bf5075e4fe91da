/*
 * Lets the user edit one profile field, passed in the arguments as a ProfileItem, and save it to
 * the account. On resume the fragment registers a bus subscriber and asks the account manager to
 * load the profile. Each Profile event then reaches handleProfileChange, which fills the row from
 * cached data or handles the server's answer after a save. The row calls back into this fragment
 * as its TextWatcher, which clears messages and enables the save button only while the item
 * validates. Saving copies the item into the held Profile and pushes it, and sets mIsEdited so the
 * next non-cached response shows success or an error.
 */
package com.talvario.drivewell.app

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.app.profileItems.ProfileItem
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ErrorCodeToErrorMessage
import com.talvario.drivewell.widgets.StandardButtonHelper
import com.talvario.drivewell.widgets.input_phone_number.Country
import com.talvario.drivewell.widgets.input_phone_number.InputPhoneNumberView
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.Profile
import com.squareup.otto.Subscribe

import java.util.ArrayList

/** edit Profile field  */
open class EditProfileFragment() : DwFragment(), TextWatcher {

    override  fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        mLayoutResId = R.layout.fragment_edit_profile
        mTitleResId = R.string.fragment_edit_profile_title

        mFormatSMS = resources.getBoolean(R.bool.use_US_SMS_formatting)

        // The selected item is required: a missing argument throws here, and every later method
        // relies on this lateinit field being set.
        selectedProfileItem = arguments?.getParcelable<ProfileItem>(EDIT_PROFILE_ITEM_SELECTED)!!
        mValidateAllFields = resources.getBoolean((R.bool.all_profile_fields_must_be_valid))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureUI()
    }

    override fun onPause() {
        BusProvider.getInstance().unregister(mBaseSubscriber)
        // Clearing the held profile on pause makes the first cached profile after the next resume
        // reload the row, because handleProfileChange only accepts a cached profile while mProfile
        // is null.
        mProfile = null
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        // The subscriber is registered before loadProfile is called, so a profile posted as a
        // result of the load has a receiver.
        BusProvider.getInstance().register(mBaseSubscriber)
        mModel.accountManager.loadProfile()
        analyticsLogger.logAnalytics(SCREEN, true)

    }

    override fun onStop() {
        super.onStop()
        hideSoftKeyboard()
    }

    /**
     * The LifecycleOwner callbacks are no-ops; the fragment's own lifecycle overrides do the work.
     */
    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}
    protected lateinit var editText: EditText
    protected lateinit var mFragment: EditProfileFragment
    protected var mProfile: Profile? = null
    protected lateinit var selectedProfileItem: ProfileItem
    private val SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDw.EDIT_PROFILE
    protected var mIsEdited: Boolean = false
    protected var mFormatSMS: Boolean = false
    private var mValidateAllFields = true
    protected var mErrorLayout: RelativeLayout? = null
    protected  var mErrorMessage: TextView? = null
    protected var mErrorHeader: TextView? = null
    var mBaseSubscriber = BaseSubscriber()
    protected var shouldEnableSaveButton = false
    private var isEditCountryMode = false

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    /**
     * Any edit hides the error summary and the success message from an earlier save, then re-runs
     * validation so the button matches the current text.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        mErrorLayout!!.visibility = View.GONE
        mErrorMessage!!.text = ""
        mSuccessMessage!!.visibility = View.GONE

        mButton!!.setEnabled(checkValid())
    }

    override fun afterTextChanged(editable: Editable?) {
    }

    protected var mProfileRowsLayout: LinearLayout? = null
    protected var mButton: StandardButtonHelper? = null
    protected var mSuccessMessage: TextView? = null

    /**
     * Both the text watcher and the mobile re-check in handleProfileChange use this result to
     * decide whether the save button is enabled.
     */
    private fun checkValid(): Boolean {
        selectedProfileItem.update()
        return selectedProfileItem.isValid()
    }

    /**
     * Only a valid item is written into mProfile; an invalid one leaves the held profile as
     * loaded, and the save click still pushes it.
     */
    private fun updateValidField() {
        CLog.v(TAG, "Updating profile with only valid fields")
        if (selectedProfileItem.isValid()) {
            selectedProfileItem.logChangeIfNecessary()
            selectedProfileItem.setToProfile(mProfile)
        }
    }
    fun configureUI() {
        mProfileRowsLayout = mFragmentView!!.findViewById(R.id.profileContainerLayout)
        mProfileRowsLayout!!.removeAllViews()

        mFragment = this

        mButton = StandardButtonHelper(mFragmentView, R.id.saveProfileLayout, R.id.saveProfileText, R.id.saveProfileProgress)
        mButton!!.setEnabled(false)

        layoutInflater.inflate(R.layout.item_divider, mProfileRowsLayout, true)

        // mIsEdited marks the next non-cached profile as the answer to this push, so
        // handleProfileChange shows success or an error for it.
        mButton!!.setOnClickListener {
            updateValidField()
            mButton!!.setLoading(true)
            mModel.accountManager.pushProfile(mProfile, null)
            mIsEdited = true
            hideSoftKeyboard()
            CLog.d(TAG, "Pushed profile: " + mProfile.toString())
        }
        mButton!!.setVisibility(View.VISIBLE)

        // The error summary box is inflated into its container and starts hidden; tapping the
        // container hides it again.
        mErrorLayout = mFragmentView!!.findViewById<RelativeLayout>(R.id.errorSummaryLayout)!!.also {
            val errorSummaryView = activity!!.layoutInflater.inflate(R.layout.error_summary_box, null)
            it.addView(errorSummaryView)

            it.setOnClickListener {
                mErrorLayout!!.visibility = View.GONE
            }
            it.setVisibility(View.GONE)

            mErrorMessage = errorSummaryView.findViewById(R.id.errorSummaryTextView)
            mSuccessMessage = mFragmentView!!.findViewById(R.id.successMessage)
            mErrorHeader = errorSummaryView.findViewById(R.id.summaryHeaderText)
        }

        // Last, because the row's text watcher (this fragment) touches the views made above.
        selectedProfileItem.setEditText(mProfileRowsLayout!!, this, mFragment, null)
    }

    /**
     * Cached and server profiles take separate paths. A cached one only seeds the row while
     * nothing is held yet. A non-cached one ends any loading state and is judged by isSuccess.
     */
    fun handleProfileChange(profile: Profile) {
        CLog.v(TAG, "onProfileChanged " + profile)

        if (profile.isCached) {
            if (mProfile == null) {
                mProfile = profile
                selectedProfileItem.set(profile)
                mButton!!.setEnabled(false)
                // For the mobile row with international numbers on, shouldEnableSaveButton starts
                // false, so the first update only sets it. For example, the first cached profile
                // leaves the button disabled, and a later server profile enables it if
                // checkValid() passes. Nothing sets the flag back to false.
                if (selectedProfileItem?.headerResourceId == R.string.profile_mobile) {
                    if (isProfileItemEnabled(R.bool.isInternationalMobileEnabled)) {
                        // The save button is only re-validated from the second profile update on
                        if (shouldEnableSaveButton) {
                            mButton?.setEnabled(checkValid())
                        }

                        shouldEnableSaveButton = true
                    }
                }
            }
        } else {
            mButton!!.setLoading(false)
            CLog.v(TAG, "onProfileChanged success=" + profile.isSuccess + " isEdited=" + mIsEdited)

            // A successful response with no pending edit, such as a plain load, only replaces the
            // held profile and leaves the row text alone.
            if (profile.isSuccess) {
                mProfile = profile
                if (mIsEdited) {
                    mIsEdited = false
                    selectedProfileItem.set(profile)
                    mSuccessMessage!!.visibility = View.VISIBLE
                }

                // The button is disabled after every success, unless the mobile check below
                // re-enables it, so the text must change again before another save.
                mButton!!.setEnabled(false)

                if (selectedProfileItem?.headerResourceId == R.string.profile_mobile) {
                    if (isProfileItemEnabled(R.bool.isInternationalMobileEnabled)) {
                        // The save button is only re-validated from the second profile update on
                        if (shouldEnableSaveButton) {
                            mButton?.setEnabled(checkValid())
                        }

                        shouldEnableSaveButton = true
                    }
                }
            } else if (mIsEdited) {
                ErrorCodeToErrorMessage<AppServerResponse>(TAG)
                    .showError(
                        mActivity,
                        profile,
                        mErrorLayout,
                        mErrorHeader,
                        mErrorMessage,
                        R.array.appserver_error_code_strings,
                        R.string.network_error_body,
                        R.array.appserver_error_title_strings
                    )
                mIsEdited = false
            }
        }
    }

    inner class BaseSubscriber {
        @Subscribe
        fun onProfileChanged(profile: Profile) {
            handleProfileChange(profile)
        }
    }
    fun isProfileItemEnabled(profileItemEnabledResIdentifier: Int): Boolean{
        return resources.getBoolean(profileItemEnabledResIdentifier)
    }

    /**
     * Only the item's current text is saved, as a one-element string list, so an edit in progress
     * survives recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        val currentProfileItems: MutableList<String> = ArrayList()

        currentProfileItems.add(selectedProfileItem.getValue());
        outState.putStringArrayList(PROFILE_ITEMS_ARG_KEY, ArrayList<String>(currentProfileItems))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        // The first entry of the saved list goes back to the item. A missing bundle, a missing key
        // or an empty list leaves the row as configured.
        savedInstanceState?.let {
            it.getStringArrayList(PROFILE_ITEMS_ARG_KEY)?.firstOrNull()?.let { savedItemValue ->
                selectedProfileItem.setDirectValueFromRestore(savedItemValue)
            }
        }
    }

    /**
     * Reads the selected country from the result and sets it on the phone number input
     *
     * @param requestCode int.
     * @param resultCode  int.
     * @param data        Intent
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 100 with RESULT_OK and non-null data is handled, reading a Country
        // stored under EXTRAS_COUNTRY. Any other code, result or missing extra is ignored.
        if (requestCode == 100) {
            if ((resultCode == Activity.RESULT_OK) && (data != null)) {
                val extraCountry = data.getParcelableExtra<Country>("EXTRAS_COUNTRY")
                extraCountry?.let {
                    setSelectedCountry(it)
                }
            }
        }
    }

    /**
     * Sets the country on the international phone number input
     *
     * @param country country.
     */
    fun setSelectedCountry(country: Country) {

            // The input is found by a tag string from resources. Nothing happens if the fragment
            // has no context or no view carries that tag.
            val context = context ?: return

            val inputMediaViewView = mFragmentView!!.findViewWithTag<View>(
                context.getResources().getString(R.string.international_phone_number_view_tag)
            )
            inputMediaViewView?.let {
                (it as InputPhoneNumberView).setCountry(country)
            }


    }

    companion object {
         val TAG = "EditProfileFragment"
        @JvmStatic
        fun newInstance(): EditProfileFragment {
            return EditProfileFragment()
        }

        protected val EDIT_PROFILE_ITEM_SELECTED = "EDIT_PROFILE_ITEM_SELECTED"
        protected val ARG_PROFILE = "profile"
        protected val PROFILE_ITEMS_ARG_KEY = "PROFILE_ITEMS"
        const val ARG_IS_UPDATE = "isUpdate"
        protected const val PHOTO_HANDLER_IMAGE_URL = "PHOTO_HANDLER_IMAGE_URL"
    }
}
