/*
 * Shows the trial-expired screen with an email button that opens the contact form tagged
 * TRIAL_EXPIRED. An optional call-to-action button gets its setup and click behaviour from open
 * hooks that subclasses supply. While resumed and authenticated, a bus subscriber is registered
 * and a profile pull is requested. When a successful or cached profile arrives and the activity
 * reports zero or more trial days left, the back stack is popped and TabFragment is shown.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View

import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.types.FeedbackSource
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.talvario.sdk.types.Delay
import com.talvario.sdk.types.Profile
import com.squareup.otto.Subscribe

/**
 * Shown when the free trial has expired. Offers a "contact us via email" screen
 * and an optional call to action.
 *
 *
 * If trial has been extended, or user has subscribed, we need to auto-launch the
 * main page.
 *
 */
open class TrialExpiredFragment : DwFragment() {

    /**
     * Created once in onCreate so that onPause unregisters the same instance onResume registered.
     */
    private lateinit var mSubscriber: Subscriber

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_trial_expired
        mTitleResId = R.string.menu_trial_expired
        mSubscriber = Subscriber()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        configureUI()
    }

    open fun configureUI() {
        mFragmentView.findViewById<View>(R.id.emailUsButton)
            .setOnClickListener {
                mActivity.showFragment(
                    "ContactUsByEmailFragment",
                    ContactUsByEmailFragment.newInstance(FeedbackSource.TRIAL_EXPIRED)
                )
            }
        val callToActionButton = mFragmentView.findViewById<View>(R.id.callToActionButton)
        // The button is optional in the layout; setupCallToAction runs only when the button
        // exists, before its click listener is set.
        if (callToActionButton != null) {
            setupCallToAction()
            callToActionButton.setOnClickListener {
                callToAction()
            }
        }
    }

    /**
     * Empty LifecycleOwner callbacks; the bus and profile work happens in onResume and onPause.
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

    open fun setupCallToAction() {
        // no-op by default
    }

    open fun callToAction() {
        // The default only logs an error, so subclasses whose layout has the call-to-action button
        // should override it.
        CLog.e(TAG, "callToAction not overridden")
    }

    override fun onResume() {
        super.onResume()
        // An unauthenticated user gets no subscriber and no profile pull.
        if (!mModel.isAuthenticated()) {
            CLog.v(TAG, "not authenticated")
            return
        }
        BusProvider.getInstance().register(mSubscriber)
        // for when trial is extended or they sign up.
        mActivity.model.accountManager.pullProfile(Delay.NONE, null)
    }

    override fun onPause() {
        super.onPause()
        // Mirrors the check in onResume so that unregistering pairs with the earlier registration.
        if (!mModel.isAuthenticated()) {
            CLog.v(TAG, "not authenticated")
            return
        }
        BusProvider.getInstance().unregister(mSubscriber)
    }

    inner class Subscriber {
        @Subscribe
        fun onProfileLoaded(profile: Profile) {
            if (profile.isSuccess || profile.isCached()) {
                // Zero counts as not expired: a value of 0 leaves this screen, while -1 keeps it.
                val daysRemaining: Int = mActivity.daysRemainingInTrial

                if (daysRemaining >= 0) {
                    CLog.i(TAG, "Trial no longer expired")
                    // they have re-upped, so let's get them their main page
                    mActivity.popBackStack(true)
                    mActivity.showFragment("TabFragment")
                } else {
                    CLog.d(TAG, "Trial still expired")
                }
            }
        }
    }

    companion object {
        const val TAG = "TrialExpiredFragment"

        @JvmStatic
        fun newInstance(): TrialExpiredFragment {
            val fragment = TrialExpiredFragment()
            CLog.v(TAG, "TrialExpiredFragment newInstance")
            return fragment
        }
    }
}
