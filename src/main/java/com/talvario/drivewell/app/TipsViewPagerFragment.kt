/*
 * Shows driving tips as pages in a pager with a circle page indicator, starting from a single
 * no-tips placeholder page. onTipsChanged is an Otto subscriber. It accepts only cached or
 * successful tip payloads, can keep just the tips whose type matches the configured categories,
 * and substitutes the placeholder when nothing is left. It then pushes the result to the adapter.
 * The adapter and pager are assigned in onActivityCreated, so that must run before any tips event
 * reaches this fragment. refreshDrivingTips asks a ScoreManager to load and then pull tips.
 */
package com.talvario.drivewell.app

import android.os.Bundle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.TipsViewPagerFragmentAdapter
import com.talvario.drivewell.indicator.CirclePageIndicator
import com.talvario.drivewell.indicator.PageIndicator
import com.talvario.drivewell.managers.ScoreManager
import com.talvario.drivewell.types.DrivingTip
import com.talvario.drivewell.types.DrivingTips
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.CLog
import com.talvario.sdk.Model
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.Delay
import com.squareup.otto.Subscribe

import java.util.ArrayList
import java.util.Arrays

/**
 * Allows the user to scroll through driving tips.
 */
class TipsViewPagerFragment : DwFragment() {

    /**
     * All three are assigned in onActivityCreated; onTipsChanged reads mPager and mAdapter, which
     * throws if they are still unassigned.
     */
    lateinit var mIndicator: PageIndicator
    lateinit var mPager: ViewPager
    lateinit var mAdapter: TipsViewPagerFragmentAdapter
    private var SCREEN: AppAnalyticsScreen = AppAnalyticsScreenDefault.TIPS

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Maps a tips category preference value to its tip type handle.
     */
    fun getTipHandle(pref_value: String): String {
        // The result is compared against a tip's type string in onTipsChanged: "turning" maps to
        // "CORNERING", and any unlisted value maps to "NONE".
        return when (pref_value) {
            "accel" -> "ACCEL"
            "braking" -> "BRAKING"
            "speeding" -> "SPEEDING"
            "turning" -> "CORNERING"
            "night" -> "NIGHT"
            "distance" -> "DISTANCE"
            "phoneUse" -> "PHONE_USE"
            "smoothness" -> "SMOOTHNESS"
            "roads" -> "ROADS"
            "timeofday" -> "TIME_OF_DAY"
            else -> "NONE"
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mModel = mActivity.model
        // A single placeholder page is shown until an accepted tips event replaces it.
        val tips: DrivingTips = DrivingTips(
            Arrays.asList(
                DrivingTip(getString(R.string.body_no_tips), "0")
            )
        )
        // The adapter uses the activity's fragment manager, and the pager and indicator are found
        // in the activity's views rather than the fragment's.
        mAdapter = TipsViewPagerFragmentAdapter(mActivity.supportFragmentManager, tips)
        mPager = mActivity.findViewById(R.id.pager)
        mPager.setAdapter(mAdapter)
        val indicator = mActivity.findViewById<CirclePageIndicator>(R.id.indicator)
        mIndicator = indicator
        indicator.setViewPager(mPager)
        // All three page-change callbacks are empty.
        indicator.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(i: Int) {
            }

            override fun onPageScrolled(i: Int, f: Float, i1: Int) {
            }

            override fun onPageScrollStateChanged(i: Int) {}
        })
        indicator.setSnap(true)
    }

    // filters the received tips by the configured categories and shows them
    @Subscribe
    fun onTipsChanged(tips: DrivingTips?) {
        var tips: DrivingTips? = tips
        CLog.d(TAG, "onTipsChanged $tips")
        // A null event throws here. A payload that is neither cached nor successful goes to the
        // else branch and leaves the current pages unchanged.
        if (tips!!.isCached() || tips!!.isSuccess) {
            // Category filtering applies only when ConfigUtils reports the tips-categories
            // sub-config enabled, given these keys and the isDrivingTipsConfigurable flag.
            if (ConfigUtils.isSubConfigEnabled(
                    mActivity.getString(R.string.mobile_config_key_tips_categories),
                    mActivity.getString(R.string.mobile_sub_config_tips_categories_enabled),
                    mActivity.getResources().getBoolean(R.bool.isDrivingTipsConfigurable)
                )
            ) {
                var categories: List<String> = ConfigUtils.getSingleKeyList(
                    mActivity.getApplicationContext(),
                    String::class.java,
                    R.string.mobile_config_key_tips_categories,
                    R.string.mobile_sub_config_categories
                )
                // fall back to the default categories
                if (categories.isEmpty()) {
                    categories = mActivity.getResources().getStringArray(R.array.default_tips_categories)
                        .toList()
                }
                val newTips: ArrayList<DrivingTip> = ArrayList()
                // Keeps the received order and adds a tip once per matching category. With
                // categories ["accel", "braking"] and tips of types BRAKING, SPEEDING, ACCEL, the
                // result is BRAKING, ACCEL; a category listed twice would add its tips twice.
                for (tip in tips.tips) {
                    for (category in categories) {
                        if (getTipHandle(category) == tip.getTipType().toString()) {
                            newTips.add(tip)
                        }
                    }
                }
                tips = DrivingTips(newTips)
            }
            // Covers both an empty payload and filtering that matched nothing, so the pager always
            // has at least the placeholder page.
            if (tips!!.tips == null || tips!!.tips!!.size == 0) {
                val tipsUtil: ArrayList<DrivingTip> = ArrayList()
                tipsUtil.add(DrivingTip(getString(R.string.body_no_tips), "0"))
                tips = DrivingTips(tipsUtil)
            }
            for (tip in tips.tips) {
                CLog.d(TAG, "type=" + tip.tipType)
            }
            // After the adapter gets the new list, the indicator is looked up and bound to the
            // pager again, with snapping turned back on.
            mAdapter.UpdateTips(tips!!)
            val indicator = mActivity.findViewById<CirclePageIndicator>(R.id.indicator)
            mIndicator = indicator
            indicator.setViewPager(mPager)
            indicator.setSnap(true)
        } else {
            CLog.v(TAG, "onTipsChanged: ignoring network failure")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.simple_circles
        mTitleResId = R.string.menu_driving_tips
    }

    override fun onResume() {
        super.onResume()
        analyticsLogger.logAnalytics(SCREEN, true)
        // On each resume, alongside the analytics log, the cached score manager is observed with
        // viewLifecycleOwner as the lifecycle.
        DataCache.get()
            .scoreManager
            .observe(viewLifecycleOwner, StopObserver(1))
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(SCREEN, false)
    }

    companion object {
        const val TAG = "TipsViewPagerFragment"
        /**
         * Create new instance of fragment.
         */
        @JvmStatic
        fun newInstance(): TipsViewPagerFragment {
            val fragment = TipsViewPagerFragment()
            CLog.v(TAG, "TipsViewPagerFragment newInstance")
            return fragment
        }

        @JvmStatic
        fun refreshDrivingTips(scoreManager: ScoreManager) {
            // Loads tips first, then requests a pull with Delay.OK and no callback.
            scoreManager.loadDrivingTips()
            scoreManager.pullDrivingTips(Delay.OK, null)
        }
    }
}
