/*
 * Shows the user's badges in a HeaderGridView and fetches them again on every resume. onCreate
 * sets the layout and title ids, and onViewCreated finds the grid. onResume then requests
 * get_badges through PassThruRequester. Each delivered response goes to onBadgesChanged, which
 * filters and reorders the badges with AchievementsBadgesUtils and installs a new BadgeAdapter. A
 * failed request shows a network-error dialog, and screen analytics are logged on pause and
 * resume.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.view.View
import androidx.lifecycle.LifecycleOwner
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.BadgeAdapter
import com.talvario.drivewell.types.BadgesResponse
import com.talvario.drivewell.util.AchievementsBadgesUtils
import com.talvario.drivewell.widgets.HeaderGridView
import com.talvario.sdk.CLog
import com.talvario.sdk.OnNextObserver
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.AppAnalyticsScreenDefault

open class AchievementsFragment : DwFragment() {
    protected lateinit var mBadgesGrid: HeaderGridView
    protected var mAdapter: BadgeAdapter? = null

    private fun onBadgesChanged(resp: BadgesResponse?) {
        // A null response is ignored. The method also returns early when canPerformFGProcess() is
        // false, so the grid is left untouched in that case.
        if (resp == null) return

        CLog.v(TAG, "onBadgesChanged success=${resp.isSuccess} cached=${resp.isCached}")
        if (!canPerformFGProcess()) return

        // Each response that gets here builds a new adapter, so a cached list is replaced by the
        // newer one that follows it.
        val badges = AchievementsBadgesUtils.getBadges(
            mActivity,
            resp.badges,
            AchievementsBadgesUtils.BadgesDisplay.FILTER_AND_REORDER
        )
        mAdapter = BadgeAdapter(mActivity, badges, mActivity, mModel)
        mBadgesGrid.adapter = mAdapter
    }

    /**
     * Because this runs from onResume, each return to the fragment issues a fresh request and
     * rebuilds the adapter.
     */
    private fun showContent() = PassThruRequester.get(mActivity)
        .get("/mobile/v3/get_badges", BadgesResponse::class.java, object :
            OnNextObserver<BadgesResponse>() {
            override fun onNext(resp: BadgesResponse) {
                onBadgesChanged(resp)
            }

            // On error only a dialog appears, and the grid keeps whatever adapter it already had.
            override fun onError(ex: Throwable) {
                mActivity.showDialog(
                    R.string.network_error_title,
                    R.string.network_error_body, true
                )
            }
        }, true)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // mBadgesGrid is lateinit, so onBadgesChanged depends on this running before any response
        // arrives. Requests start only in onResume, which comes after view creation.
        mBadgesGrid = view.findViewById(R.id.profile_badges_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These fields belong to DwFragment. Setting them in onCreate puts them in place before
        // view creation runs.
        mLayoutResId = R.layout.fragment_achievements
        mTitleResId = R.string.achievements_dash_title
    }

    /**
     * These LifecycleOwner overloads are empty. The real work is in the framework onPause and
     * onResume overrides below.
     */
    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause() {
        super.onPause()
        // Logged with false when the screen pauses; onResume logs the same screen with true.
        analyticsLogger.logAnalytics(AppAnalyticsScreenDefault.ACHIEVEMENTS, false)
    }

    override fun onResume() {
        super.onResume()
        showContent()
        analyticsLogger.logAnalytics(AppAnalyticsScreenDefault.ACHIEVEMENTS, true)
    }

    companion object {
        const val TAG = "AchievementsFragment"

        /**
         * Each call returns a new fragment with no arguments.
         */
        @JvmStatic
        fun getInstance(): AchievementsFragment {
            return AchievementsFragment()
        }
    }
}
