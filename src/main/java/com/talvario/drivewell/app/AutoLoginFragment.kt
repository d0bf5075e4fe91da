/*
 * Signs the user in from a Uri handed over at creation: it reads an email and an auth code from
 * the query string and asks the account manager to authenticate with that PIN. A missing argument
 * bundle, Uri or parameter opens ErrorDialogFragment, as does an AuthPinResponse that reports
 * failure. Dismissing that dialog switches the host activity to WelcomeFragment. The action bar is
 * hidden while this fragment is resumed and shown again when it pauses.
 */
package com.talvario.drivewell.app

import android.app.Dialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.Profile
import com.squareup.otto.Subscribe
import java.util.Locale

class AutoLoginFragment : DwFragment() {

    init {
        // The layout id is set at construction, before any lifecycle callback runs.
        mLayoutResId = R.layout.fragment_auto_login
    }

    private fun showErrorMessage() {
        val dialog = ErrorDialogFragment()
        // Throws if the fragment has no fragment manager when this is called.
        dialog.show(fragmentManager!!, ErrorDialogFragment.TAG)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        if (arguments != null) {
            val data = arguments!!.getParcelable<Uri>(DATA)
            if (data != null) {
                var email: String?
                var authCode: String?
                email = data.getQueryParameter(EMAIL)
                // Each parameter is looked up by its lowercase name first and then by its
                // uppercase name, so a query such as EMAIL=x&auth_code=y supplies both values.
                if (email == null) {
                    email = data.getQueryParameter(EMAIL.uppercase(Locale.getDefault()))
                }
                authCode = data.getQueryParameter(AUTH_CODE)
                if (authCode == null) {
                    authCode = data.getQueryParameter(AUTH_CODE.uppercase(Locale.getDefault()))
                }
                if (email != null && authCode != null) {
                    CLog.i(TAG, "Auto login")
                    // The outcome arrives later as an AuthPinResponse in onAuthPinResponse.
                    mActivity.model.accountManager.authenticatePin(
                            AuthPinRequest(authCode).withEmail(email), null)
                } else {
                    showErrorMessage()
                    CLog.w(TAG, "Auto login: missing parameters")
                }
            } else {
                CLog.w(TAG, "Auto login: missing data")
                showErrorMessage()
            }
        } else {
            CLog.w(TAG, "Auto login: null arguments")
            showErrorMessage()
        }
    }

    @Subscribe
    fun onAuthPinResponse(response: AuthPinResponse<Profile>) {
        CLog.w(TAG, "onAuthPinResponse $response")
        // A successful response needs no handling in this fragment.
        if (!response.isSuccess) {
            showErrorMessage()
        }
    }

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

    companion object {

        @JvmStatic
        fun newInstance(data: Uri?): AutoLoginFragment {
            val fragment = AutoLoginFragment()
            val args = Bundle()
            args.putParcelable(DATA, data)
            fragment.arguments = args
            return fragment
        }

        const val EMAIL = "email"
        const val AUTH_CODE = "auth_code"
        const val DATA = "data"
        const val TAG = "AutoLoginFragment"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onPause() {
        super.onPause()
        // Restores the action bar that onResume hid.
        mActivity.supportActionBar!!.show()
    }

    override fun onResume() {
        super.onResume()
        mActivity.supportActionBar!!.hide()
    }

    class ErrorDialogFragment : DialogFragment() {

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val builder = AlertDialog.Builder(context!!)
            builder.setMessage(R.string.auto_authorization_failed)
            // Dismissing here also triggers onDismiss, which leads on to the welcome screen.
            builder.setPositiveButton(R.string.ok) { _, _ -> dismiss() }
            return builder.create()
        }

        /**
         * Runs on every dismissal, including back and outside taps, and throws if the host
         * activity is not a DwApp.
         */
        override fun onDismiss(dialog: DialogInterface) {
            (activity as DwApp).showFragment("WelcomeFragment")
        }

        companion object {
            const val TAG = "ErrorDialogFragment"
        }
    }
}
