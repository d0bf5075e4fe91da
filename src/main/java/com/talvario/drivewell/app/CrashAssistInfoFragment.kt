/*
 * Shows the crash assist info layout and wires its tech link view to a MultiViewClickHandler. On
 * each resume it sets the title, the current fragment and the up button on the activity. It logs
 * the SCREEN analytics value with true in onResume and with false in onPause.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View

import com.talvario.drivewell.R
import com.talvario.drivewell.types.AppAnalyticsScreenDw

class CrashAssistInfoFragment : DwFragment() {

    companion object {
        @JvmStatic
        fun openCrashRequirements(fragment: CrashAssistInfoFragment, view: View?) {
            fragment.mActivity.showFragment(CrashRequirementsFragment.TAG)
        }

        const val TAG = "CrashAssistInfoFragment"
        val SCREEN: AppAnalyticsScreenDw =
            AppAnalyticsScreenDw.CRASH_ASSIST_INFO

        @JvmStatic
        fun newInstance() : CrashAssistInfoFragment {
            return CrashAssistInfoFragment()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mLayoutResId = R.layout.crash_assist_info
        mTitleResId = R.string.menu_crash_assist_info
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        /* setup links */
        mFragmentView.findViewById<View>(R.id.tech_link)
            .setOnClickListener(MultiViewClickHandler(0, this))
    }

    override fun onResume() {
        super.onResume()
        // Set again on every resume, so coming back from another screen restores this title and
        // the up button.
        setFragmentTitle(mTitleResId)
        mActivity.setCurrentFragment(this)
        mActivity.setDisplayHomeAsUpEnabled(true)

        // Tag screen
        analyticsLogger.logAnalytics(SCREEN, true)
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }
}
