/*
 * Shows one family member's profile: a header with a photo or coloured initials badge, score,
 * scored trips and distance, above a pager of tabs such as trips, trends and streaks. The member
 * index and selected tab arrive as a fragment result under "MEMBER_POSITION", registered in
 * onCreate. onSaveInstanceState publishes the same key back, so a listener on that key can read
 * them again. On each resume the member is looked up in FamilySharingRepo's profile list by that
 * index, then the pager is rebuilt and the header filled. If that list is null or empty, the
 * details screen is shown instead.
 */
package com.talvario.drivewell.features.familysharing.ui.profile

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talvario.drivewell.R
import com.talvario.drivewell.databinding.FragmentFamilyProfileNewBinding
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.FrontendUtilities
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreen
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.squareup.picasso.Picasso
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.setFragmentResult
import kotlin.math.roundToInt

@AndroidEntryPoint
class FSMemberProfileFragment : Hilt_FSMemberProfileFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading viewBinding outside that
     * window throws.
     */
    private var _viewBinding: FragmentFamilyProfileNewBinding? = null
    private val viewBinding
        get() = _viewBinding!!
    /**
     * Set once onTabDataSynced has configured the pager.
     */
    private var mAreProfileTabsVisible = false
    /**
     * Kept so the next rebuild can detach the old mediator and remove the old listener first;
     * otherwise each resume would stack another listener and log every tab change more than once.
     */
    private var tabMediator: TabLayoutMediator? = null
    private var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    /**
     * Resolved on every resume from the repo list at mPosition.
     */
    var mMemberProfile: MemberProfile? = null
    /**
     * Index into FamilySharingRepo.mMemberProfile; also passed to every child page and used to
     * pick the badge colour.
     */
    var mPosition: Int? = null
    /**
     * Pager page restored when the pager is rebuilt; updated whenever a tab is selected.
     */
    var tabPosition = 0

    private val analyticsScreen: AppAnalyticsScreen = AppAnalyticsScreenDw.FAMILY_MEMBER_OVERVIEW

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mLayoutResId = R.layout.fragment_family_profile
        mTitleResId = R.string.family_member_profile_loading_fragment_title
        // Bound to this fragment's lifecycle, so results are delivered once it is at least
        // started, before onResume reads mPosition. getInt yields 0 for a missing key.
        parentFragmentManager.setFragmentResultListener("MEMBER_POSITION", this) { _, bundle ->
            tabPosition = bundle.getInt("TAB_POSITION")
            mPosition = bundle.getInt("MEMBER_POSITION")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _viewBinding = FragmentFamilyProfileNewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        _viewBinding = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onResume() {
        super.onResume()
        // Null or empty member list leaves this screen; otherwise mPosition must already be set by
        // the result listener, or the !! throws.
        if (FamilySharingRepo.mMemberProfile.value.isNullOrEmpty()) {
            mActivity.showFragment("FamilySharingDetailsFragment")
        } else {
            mMemberProfile =
                FamilySharingRepo.mMemberProfile.value!![mPosition!!]
            mMemberProfile?.let {
                val nameToDisplay =
                    FamilyUtils.getFamilyMemberNameForDisplay(it)
                mActivity.setActionBarTitle(nameToDisplay)
            }
            // Logged as visible here and as hidden in onPause, so each resume/pause pair brackets
            // one view.
            analyticsLogger.logAnalytics(analyticsScreen, true)

            // Tabs are built before the header is filled; both read mPosition.
            onTabDataSynced()
            configUI()
        }
    }

    override fun onPause() {
        super.onPause()
        analyticsLogger.logAnalytics(analyticsScreen, false)
    }

    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}

    override fun onResume(owner: LifecycleOwner) {}

    override fun onPause(owner: LifecycleOwner) {}

    override fun onStop(owner: LifecycleOwner) {}

    override fun onDestroy(owner: LifecycleOwner) {}

    private fun onTabDataSynced() {
        // Tab titles come from ConfigUtils under the configured key, given the family_profile_tabs
        // array as the second argument; a null activity gives a null list.
        val tabList = activity?.resources?.getString(R.string.mobile_config_key_family_member_profile_tabs)?.let {
            ConfigUtils.getParsedConfigValue(
                it,
                listOf(*activity?.resources?.getStringArray(R.array.family_profile_tabs)!!)
            )
        }

        // hideStatsAll reduces the screen to a single trips tab and hides both the tab strip and
        // the score header.
        val streamlined = FamilySharingRepo.mFSConfig.value?.hideStatsAll == true
        val localTabList: List<String>? = if (streamlined) {
            listOf(mActivity.resources.getString(R.string.family_trips))
        } else {
            tabList
        }

        // An empty list returns early and keeps any earlier adapter; a null list goes on and
        // clears the adapter.
        if (localTabList?.size != null && localTabList.size <= 0)
            return
        viewBinding.apply {
            val viewPagerAdapter = if (localTabList?.size != null) {
                ViewPagerAdapter(
                    childFragmentManager,
                    lifecycle,
                    localTabList,
                    mPosition
                )
            } else {
                null
            }
            vpFamilyProfilePages.adapter = viewPagerAdapter
            // Jumps without animation to the remembered page, e.g. tabPosition 2 with three tabs
            // opens the third page.
            vpFamilyProfilePages.setCurrentItem(tabPosition, false)
            if (streamlined) {
                tblFamilyProfileTabs.visibility = View.GONE
                relScoreHeader.visibility = View.GONE
            } else {
                // Drops the previous mediator and listener before attaching new ones to the same
                // views.
                tabMediator?.detach()
                tabSelectedListener?.let { tblFamilyProfileTabs.removeOnTabSelectedListener(it) }
                tabMediator = TabLayoutMediator(tblFamilyProfileTabs, vpFamilyProfilePages) { tab, position ->
                    tab.text = localTabList?.get(position)
                }.also { it.attach() }

                // The listener is added only after this call, so the tab already selected is
                // logged as visible here.
                viewPagerAdapter?.let { logTabAnalytics(it, tabPosition, true) }
                tblFamilyProfileTabs.addOnTabSelectedListener(object :
                    TabLayout.OnTabSelectedListener {
                    override fun onTabSelected(tab: TabLayout.Tab) {
                        // Remembered for the next rebuild and for onSaveInstanceState.
                        tabPosition = tab.position
                        viewPagerAdapter?.let { adapter ->
                            logTabAnalytics(
                                adapter,
                                tabPosition,
                                true
                            )
                        }
                    }

                    override fun onTabUnselected(tab: TabLayout.Tab?) {
                        // The index of the tab being left, logged as no longer visible.
                        val tabIndex: Int? = tab?.position
                        viewPagerAdapter?.let { adapter ->
                            if (tabIndex != null) {
                                logTabAnalytics(adapter, tabIndex, false)
                            }
                        }
                    }

                    override fun onTabReselected(tab: TabLayout.Tab?) {}

                }.also { tabSelectedListener = it })
            }
        }
        mAreProfileTabsVisible = true
    }

    private fun configUI() {
        // Scores and distances are rounded to whole numbers, e.g. an overall of 87.5 shows as 88;
        // any missing level in the chain gives null.
        val memberScore = mMemberProfile?.score?.overall?.roundToInt()
        val memberClassification = mMemberProfile?.score?.cumulativeOverall?.roundToInt()
        val classificationNumTrips = mMemberProfile?.score?.cumulativeTrips
        var classificationDistTrips = mMemberProfile?.score?.cumulativeKm?.roundToInt()
        var memberDistTrips = mMemberProfile?.score?.km?.roundToInt()
        val memberNumTrips = mMemberProfile?.score?.trips
        val photoUrl = mMemberProfile?.let { FamilyUtils.getFamilyMemberPhotourl(it) }
        // With a photo URL, Picasso scales the image to fit the image view; otherwise a coloured
        // badge with the member's initials is shown, its colour chosen by mPosition.
        if (photoUrl != null && photoUrl.isNotEmpty()) {
            val requestCreator = Picasso.get().load(photoUrl)
            requestCreator.fit()
            requestCreator.into(viewBinding.rimgProfilePhoto)
            viewBinding.rimgProfilePhoto.visibility = View.VISIBLE
            viewBinding.txtProfileAbv.visibility = View.GONE
        } else {
            val `val` = mPosition!!
            val drawableColorId = FamilyUtils
                .getIteratorColor(`val`, mActivity)

            val shape = GradientDrawable()
            // Half the largest dimension as radius gives a circle when the badge is that size
            // square.
            shape.cornerRadius =
                (mActivity.resources.getDimensionPixelSize(R.dimen.family_profile_largest_dimen) / 2).toFloat()
            shape.setColor(drawableColorId)
            viewBinding.txtProfileAbv.background = shape
            viewBinding.txtProfileAbv.visibility = View.VISIBLE
            viewBinding.txtProfileAbv.text =
                FamilyUtils.getMemberAbv(mMemberProfile!!)
            viewBinding.rimgProfilePhoto.visibility = View.GONE
        }

        // showCumulativeMetrics picks cumulative score, trips and distance; otherwise the current
        // values are shown.
        if (FamilySharingRepo.mFSConfig.value?.showCumulativeMetrics == true) {
            viewBinding.txtOverallScore.text =
                memberClassification?.toString() ?: mActivity.resources.getString(
                    R.string.family_management_no_score_text
                )
            viewBinding.txtScoredTrips.text =
                classificationNumTrips?.toString()
                    ?: mActivity.getString(R.string.family_profile_data_unavailable)
        } else {
            // Keeps the distance below in the same period as the score and trips just shown.
            classificationDistTrips = memberDistTrips // overwrite
            viewBinding.txtOverallScore.text =
                memberScore?.toString()
                    ?: mActivity.resources.getString(
                        R.string.family_management_no_score_text
                    )
            viewBinding.txtScoredTrips.text =
                memberNumTrips?.toString()
                    ?: mActivity.getString(R.string.family_profile_data_unavailable)
        }
        val unavailable = mActivity.getString(R.string.family_profile_data_unavailable)
        val scoredKm = mActivity.resources.getString(R.string.family_profile_scored_km)

        var displayMileage = unavailable
        // Kilometres are converted to miles by dividing by 1.60934, e.g. 161 km gives about 100.04
        // before roundToString formats it; kilometres are shown as the whole number. A null
        // distance leaves the unavailable text.
        val scoredLabel = if (mActivity.isMilesPreferred) {
            val scoredMiles = mActivity.resources.getString(R.string.family_profile_scored_miles)
            if (classificationDistTrips != null) {
                displayMileage =
                    FrontendUtilities.roundToString(classificationDistTrips.toFloat() / 1.60934f)
            }
            scoredMiles
        } else {
            if (classificationDistTrips != null) {
                displayMileage = classificationDistTrips.toString()
            }
            scoredKm
        }
        viewBinding.txtScoredMileLabel.text = scoredLabel
        viewBinding.txtScoredMiles.text = displayMileage

        // The loading indicator is hidden only after the header values are set.
        viewBinding.prgLoading.visibility = View.GONE

        // Runs last, so it can hide the score header even after the non-streamlined path has left
        // it visible.
        if (ConfigUtils.shouldHideNumericScore(mActivity)) {
            viewBinding.relScoreHeader.visibility = View.GONE
        }
    }

    /**
     * Maps a tab's title to its analytics screen; titles matching none of the three log nothing.
     * tabIndex must lie within tabList.
     */
    fun logTabAnalytics(
        viewPagerAdapter: ViewPagerAdapter,
        tabIndex: Int,
        selected: Boolean
    ) {
        val tabTitle = viewPagerAdapter.tabList[tabIndex]
        if (tabTitle == mActivity.resources.getString(R.string.family_trips)) {
            analyticsLogger.logAnalytics(AppAnalyticsScreenDw.FAMILY_MEMBER_TRIPS, selected)
        } else if (tabTitle == mActivity.resources.getString(R.string.family_trends)) {
            analyticsLogger.logAnalytics(
                AppAnalyticsScreenDw.FAMILY_MEMBER_TRENDS,
                selected
            )
        } else if (tabTitle == mActivity.resources.getString(R.string.family_streaks)) {
            analyticsLogger.logAnalytics(
                AppAnalyticsScreenDw.FAMILY_MEMBER_STREAKS,
                selected
            )
        }
    }

    /**
     * Inner so it can read mActivity's resources when matching titles.
     */
    inner class ViewPagerAdapter(
        fragmentManager: FragmentManager,
        lifecycle: Lifecycle,
        val tabList: List<String>,
        position: Int?
    ) :
        FragmentStateAdapter(fragmentManager, lifecycle) {
        /**
         * Requires a non-null position when the adapter is built; every page gets this same member
         * index.
         */
        val mposition: Int = position!!
        override fun getItemCount(): Int {
            return tabList.size
        }

        override fun createFragment(position: Int): Fragment {
            val bundle = Bundle()
            // Each page reads the member index from its arguments.
            bundle.putInt("MEMBER_POSITION", mposition)

            // Pages are chosen by title. A title matching none of the three builds a trips
            // fragment.
            return when (tabList[position]) {
                mActivity.resources.getString(R.string.family_trips) -> FSMemberTripsFragment.newInstance()
                    .apply {
                        arguments = bundle
                    }
                mActivity.resources.getString(R.string.family_trends) -> FSMemberTrendsFragment.newInstance()
                    .apply {
                        arguments = bundle
                    }
                mActivity.resources.getString(R.string.family_streaks) -> FSMemberStreaksFragment.newInstance()
                    .apply {
                        arguments = bundle
                    }
                else -> FSMemberTripsFragment.newInstance().apply { arguments = bundle }
            }
        }
    }

    /**
     * Pops the activity's back stack and reports the press as handled.
     */
    override fun onBackPressed(): Boolean {
        val fsManagementManager = mActivity.supportFragmentManager
        fsManagementManager.popBackStack()
        return true
    }

    companion object {

        const val TAG = "FSMemberProfileFragment"

        /**
         * Takes no arguments; the member and tab arrive through the "MEMBER_POSITION" fragment
         * result instead.
         */
        @JvmStatic
        fun newInstance(): FSMemberProfileFragment {
            val fsMemberProfileFragment = FSMemberProfileFragment()
            CLog.v(TAG, "FSMemberProfileFragment newInstance")
            return fsMemberProfileFragment
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Publishes the current member and tab before state is saved; a null mPosition is stored
        // as null.
        setFragmentResult("MEMBER_POSITION", bundleOf("MEMBER_POSITION" to mPosition, "TAB_POSITION" to tabPosition))
        super.onSaveInstanceState(outState)
    }
}
