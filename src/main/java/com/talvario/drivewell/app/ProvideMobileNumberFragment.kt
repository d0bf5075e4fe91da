/*
 * Reuses the email collection screen to collect a mobile number. It keeps the base class's views,
 * button wiring, push and error handling, and swaps the layout, analytics screen, input type,
 * validation, the profile field it writes and the skip preference key. The inherited
 * mEmailEditText holds the phone number.
 */
package com.talvario.drivewell.app

import android.content.SharedPreferences
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.InputType

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.SMSUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.Profile

class ProvideMobileNumberFragment : ProvideEmailFragment() {

    companion object {
        const val TAG = "ProvideMobileNumberFragment"
        const val MOBILE_COLLECTION_SKIPPED = "mobile_collection_skipped"

        @JvmStatic
        fun newInstance(): ProvideMobileNumberFragment {
            val fragment = ProvideMobileNumberFragment()
            CLog.v(TAG, "ProvideMobileNumberFragment newInstance")
            return fragment
        }
    }

    /**
     * mLayoutResId and SCREEN are replaced after super sets them; mTitleResId keeps the base email
     * title.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_provide_mobile
        SCREEN = AppAnalyticsScreenDw.PROVIDE_MOBILE_NUMBER_SCREEN
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Must run after super, because super assigns mEmailEditText from the fragment view.
        setupInputField()
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * The formatting watcher is added alongside the base watcher, so validation sees the formatted
     * text with its separators.
     */
    fun setupInputField() {
        mEmailEditText.inputType = InputType.TYPE_CLASS_PHONE
        mEmailEditText.addTextChangedListener(PhoneNumberFormattingTextWatcher())
    }

    override fun isSkipEnabled(): Boolean {
        return mActivity.resources.getBoolean(R.bool.enableMobileCollectionSkipButton)
    }

    override fun isValidInput(charSequence: CharSequence): Boolean {
        return SMSUtils.isValidUSCanadianNumber(charSequence.toString())
    }

    /**
     * The text is trimmed, normalized by SMSUtils and stored in profile.mobile; the email is left
     * unchanged.
     */
    override fun updateProfile(profile: Profile) {
        val mobileNumber = mEmailEditText.text.toString().trim()
        val formattedNumber = SMSUtils.formatInputToUSCanadianNumber(mobileNumber)
        profile.mobile = formattedNumber
    }

    /**
     * Same as the base skip flow but uses a separate key, so skipping mobile collection does not
     * mark email as skipped.
     */
    override fun onCollectionSkipped() {
        val prefs: SharedPreferences = mActivity.getSharedPreferences()
        val editor = prefs.edit()
        editor.putBoolean(MOBILE_COLLECTION_SKIPPED, true)
        editor.apply()
        handleSuccess()
    }
}
