/*
 * Shows the welcome screen, whose register and login buttons open the registration screen and the
 * PIN login request screen. The init block sets the layout and title resource ids. onCreateView
 * inflates a view binding that stays valid only until onDestroyView clears it. onResume hides the
 * action bar, shows a version string outside release mode, and logs the screen as visible. onPause
 * logs it as hidden, and onStop shows the action bar again.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentWelcomeBinding
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.sdk.CLog

class WelcomeFragment : DwFragment(), View.OnClickListener {
    private var _viewBinding: FragmentWelcomeBinding? = null
    /**
     * Throws if read before onCreateView assigns the binding or after onDestroyView clears it,
     * because the backing field is null then.
     */
    val viewBinding: FragmentWelcomeBinding
        get() = _viewBinding!!

    /**
     * When true, onResume shows the version text even in release mode.
     */
    private var mForceShowVersionString = false
    /**
     * These LifecycleOwner callbacks are empty; the screen's behaviour lives in the Fragment
     * overrides further down.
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

    init {
        mLayoutResId = R.layout.fragment_welcome
        mTitleResId = R.string.menu_welcome
    }

    private val SCREEN = AppAnalyticsScreenDw.WELCOME_SCREEN

    override fun onClick(view: View) {
        CLog.v(TAG, "onClick")
        when (view.id) {
            // The target screens are chosen by name string through the activity's showFragment.
            R.id.register -> mActivity.showFragment("RegistrationFragment")
            R.id.login -> mActivity.showFragment("LoginRequestPinFragment")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base class's returned view is discarded; the binding's root becomes this fragment's
        // view.
        super.onCreateView(inflater, container, savedInstanceState)
        _viewBinding = FragmentWelcomeBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(viewBinding) {
            register.setOnClickListener(this@WelcomeFragment)
            login.setOnClickListener(this@WelcomeFragment)
        }
        // LinkMovementMethod makes links inside this text respond to taps; the safe call skips the
        // step when the view is not found.
        val warnText = mFragmentView.findViewById<TextView>(R.id.welcomeTosPrivacyPolicy)
        warnText?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from keeping the destroyed view alive.
        _viewBinding = null
    }

    override fun onPause() {
        super.onPause()
        CLog.v(TAG, "onPause()")
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    override fun onResume() {
        super.onResume()
        // The welcome screen is shown without the action bar
        val ab = mActivity.supportActionBar
        ab?.hide()
        CLog.v(TAG, "onResume()")
        // In release mode with the flag false, the version view keeps whatever visibility the
        // layout gives it.
        if (!mConfig.isReleaseMode || mForceShowVersionString) {
            val version = mConfig.prodVersionOrDev
            viewBinding.welcomeVersionTextView.text = version
            viewBinding.welcomeVersionTextView.visibility = View.VISIBLE
        }
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    /**
     * Restores the action bar hidden in onResume, so later screens get it back.
     */
    override fun onStop() {
        super.onStop()
        val ab = mActivity.supportActionBar
        ab?.show()
    }

    companion object {
        const val TAG = "WelcomeFragment"

        @JvmStatic
        fun newInstance(): WelcomeFragment {
            val df = WelcomeFragment()
            CLog.v(TAG, "WelcomeFragment newInstance")
            return df
        }
    }
}
