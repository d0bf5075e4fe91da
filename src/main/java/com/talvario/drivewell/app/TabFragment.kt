/*
 * Hosts the app's main tabbed screen: a ViewPager of child fragments whose tab icons, titles and
 * fragment tags come from TabOrderConfig, with the leaderboard tab dropped when leaderboards are
 * disabled. onActivityCreated loads those four parallel lists, builds the adapter once through
 * setupViewPager and then binds the TabLayout to the pager. ViewPagerListener keeps the shown tab
 * in selectedTab, swaps the tab icons, updates the action bar title, posts LeaveTripsEvent when
 * tab 1 is left and logs enter and exit analytics. A tab chosen while the fragment is not visible
 * is held in selectTabOnResume and applied in onResume.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager
import com.talvario.drivewell.R
import com.talvario.drivewell.types.BrandingFeatures
import com.talvario.drivewell.types.TabOrderConfig
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.bus.BusProvider
import com.google.android.material.tabs.TabLayout
import java.util.ArrayList

class TabFragment : Hilt_TabFragment() {

    companion object {
        @JvmStatic
        fun fetchSummaryData(application: DwApplication) {
            // Blocks until the fetch finishes, so ViewPagerListener runs it on the RxJava io
            // scheduler rather than on the main thread.
            application.getSummaryNetworkHandler().fetchSummaryDataSynchronous()
        }

        const val TAG = "TabFragment"
        /**
         * Argument key read in onActivityCreated to pick the first tab shown; a missing key means
         * tab 0.
         */
        const val TAB_INDEX_TO_SHOW = "TAB_INDEX_TO_SHOW"

        fun newInstance(): TabFragment {
            val f = TabFragment()
            CLog.v(TAG, "newInstance")
            return f
        }
    }

    /**
     * Unselected icon resource ids; index i of this list, tabIconsSelected, tabTitles and
     * tabFragmentTags all describe the same tab, so the four lists must keep the same length and
     * order.
     */
    lateinit var tabIcons: ArrayList<Int>
    lateinit var tabIconsSelected: ArrayList<Int>
    protected lateinit var tabTitles: ArrayList<String>
    protected lateinit var tabFragmentTags: ArrayList<String>

    private var viewPager: ViewPager? = null
    private var adapter: ViewPagerAdapter? = null
    private var tabLayout: TabLayout? = null
    /**
     * Index of the tab currently shown; ViewPagerListener reads the old value before overwriting
     * it.
     */
    private var selectedTab = 0
    /**
     * Tab index to select on the next onResume, or -1 when none is pending.
     */
    private var selectTabOnResume = -1
    private var mViewPageChangeListener: ViewPagerListener? = null

    private val customDashboardTitle: String
        get() {
            // Empty when the fragment has no activity or the config holds no override;
            // onActivityCreated then falls back to dash_title.
            val activity = mActivity ?: return ""
            return ConfigUtils.getConfigValue(
                activity.getString(R.string.mobile_config_key_dashboard_title_override), ""
            )
        }

    private val layout: Int
        get() = if (context != null && ConfigUtils.isBrandingFeatureEnabled(context, BrandingFeatures.BRANDING))
            R.layout.fragment_tab_brand else R.layout.fragment_tab

    /**
     * Reading this Unit property reloads the four tab lists from TabOrderConfig; callers read it
     * only for that side effect.
     */
    private val tabItems: Unit
        get() {
            val tabOrderConfig = TabOrderConfig.get(this.mActivity)
            tabIcons = tabOrderConfig.getIcons()
            tabIconsSelected = tabOrderConfig.getSelectedIcons()
            tabTitles = tabOrderConfig.getTabTitles()
            tabFragmentTags = tabOrderConfig.getFragments()
            if (!ConfigUtils.shouldEnableLeaderboards(mActivity)) {
                val leaderboard = resources.getString(R.string.menu_leaderboard)
                // Keeps the indices whose title is not the leaderboard string and rebuilds every
                // list from them, so the lists stay aligned; for titles [Dashboard, Trips,
                // Leaderboard, Profile] the kept indices are [0, 1, 3].
                val keep = tabTitles.indices.filter { !TextUtils.equals(leaderboard, tabTitles[it]) }
                tabIcons = ArrayList(keep.map { tabIcons[it] })
                tabIconsSelected = ArrayList(keep.map { tabIconsSelected[it] })
                tabTitles = ArrayList(keep.map { tabTitles[it] })
                tabFragmentTags = ArrayList(keep.map { tabFragmentTags[it] })
            }
        }

    // the branded layout places the tabs in the activity instead of the fragment view
    private fun findTabLayout(): TabLayout? =
        if (context != null && ConfigUtils.isBrandingFeatureEnabled(context, BrandingFeatures.BRANDING)) {
            mActivity.findViewById<TabLayout>(R.id.tabs)
        } else {
            mFragmentView.findViewById<TabLayout>(R.id.tabs)
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Chooses the layout resource id before the view is built, using the same branding check
        // as findTabLayout.
        mLayoutResId = layout
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewPager = mFragmentView.findViewById(R.id.viewpager)
        // The tab lists must be loaded before setupViewPager, because initAdapter walks
        // tabFragmentTags and tabTitles.
        tabItems
        setupViewPager(viewPager)
        // The TabLayout is bound only after the pager has its adapter, so its tabs take their text
        // from getPageTitle.
        tabLayout = findTabLayout()
        tabLayout!!.visibility = View.VISIBLE
        tabLayout!!.setupWithViewPager(viewPager)

        mActivity.setActionBarTitle(customDashboardTitle.ifEmpty { getString(R.string.dash_title) })

        val bundle = arguments
        if (bundle != null) {
            val tabIndex = bundle.getInt(TAB_INDEX_TO_SHOW, 0)
            // An index with no matching tab makes getTabAt return null and the !! throw, so the
            // argument must be below the tab count.
            tabLayout!!.getTabAt(tabIndex)!!.select()
        }
    }

    override fun onResume() {
        super.onResume()
        tabLayout?.visibility = View.VISIBLE

        // Applies a selection that selectTab deferred while the fragment was hidden, then clears
        // the pending value.
        if (selectTabOnResume >= 0) {
            tabLayout!!.getTabAt(selectTabOnResume)!!.select()
            selectedTab = selectTabOnResume
            selectTabOnResume = -1
        }
    }

    override fun onPause(owner: LifecycleOwner) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs an exit event for the tab that was shown when the view goes away.
        if (analyticsLogger != null) {
            analyticsLogger?.logAnalytics(selectedTab, false)
        }

        // Removing the listener here pairs with setupViewPager adding it on each new view, so the
        // reused listener is registered only once at a time.
        viewPager?.let { viewPager ->
            mViewPageChangeListener?.let { pageChangeListener ->
                viewPager.removeOnPageChangeListener(pageChangeListener)
            }
        }
    }

    fun getDashboardTitle(title: String?): SpannableString {
        // A null or empty title falls back to the app name.
        val text = if (TextUtils.isEmpty(title)) {
            getString(R.string.app_name)
        } else {
            title
        }
        return SpannableString(text)
    }

    fun getFragmentAdapter(): ViewPagerAdapter {
        // Uses the child fragment manager, so the pages are nested inside this fragment.
        return ViewPagerAdapter(childFragmentManager, 0)
    }

    fun getFragmentAtPosition(position: Int): Fragment {
        return adapter!!.getItem(position)
    }

    /**
     * Fills a new adapter in tab order; each tag becomes a page through mActivity.getNewFragment,
     * and a null result throws at the !!.
     */
    fun initAdapter() {

        adapter = getFragmentAdapter()
        var s = getString(R.string.dash_title)
        // After a locale change the config is refreshed and the lists reloaded, so the tab titles
        // use the new language.
        if (TabActivity.localeLanguageChanged) {
            TabOrderConfig.get(mActivity).refreshConfig(mActivity)
            tabItems
        }
        val summaryEnabled = mActivity.enabledSummaries()
        for (i in tabFragmentTags.indices) {

            val tag = tabFragmentTags[i]
            var label = tabTitles[i]

            // The dashboard page gets the dash_title string as its title instead of its configured
            // label.
            if ("DashboardFragment" == tag) {
                adapter?.addFragment(mActivity.getNewFragment("DashboardFragment")!!, getDashboardTitle(s))
            } else if (summaryEnabled && "TripListFragment" == tag) {
                adapter?.addFragment(
                    mActivity.getNewFragment("SummaryTripListFragment")!!, label
                )
            } else if (TextUtils.equals(resources.getString(R.string.menu_leaderboard), label) &&
                !ConfigUtils.shouldEnableLeaderboards(mActivity)
            ) {
                continue
            } else {
                adapter?.addFragment(mActivity.getNewFragment(tag)!!, label)
            }
        }
    }

    /**
     * Pairs an exit event for the previous tab with an enter event for index; e.g. selectedTab 0,
     * index 2, nothing pending gives exit 0 then enter 2, while a pending value equal to index
     * logs only the enter.
     */
    fun logTabAnalytics(index: Int) {
        // skip while another tab is still waiting to be selected on resume
        if (selectTabOnResume != -1 && selectTabOnResume != index) {
            return
        }
        //If we enter this tab we need to log this past tab.
        //emit an exit event for the 'past' tab
        if (selectTabOnResume == -1 && selectedTab != index) {
            analyticsLogger.logAnalytics(selectedTab, false)
        }

        //emit an enter event for this tab.
        analyticsLogger.logAnalytics(index, true)
    }

    override fun onBackPressed(): Boolean {
        // Back from any other tab returns to tab 0 and consumes the press; on tab 0 it returns
        // false, leaving the press unhandled.
        return if (selectedTab != 0) {
            selectTab(0)
            true
        } else false
    }

    override fun resetTitle() {
        // Uses the plain title list, not the icon span that getPageTitle returns.
        mActivity.setActionBarTitle(adapter!!.getTitle(selectedTab))
    }

    fun selectTab(tabIndex: Int) {
        // A hidden fragment defers the selection to onResume; a visible one selects the tab at
        // once.
        if (isVisible) {
            tabLayout!!.getTabAt(tabIndex)!!.select()
            selectedTab = tabIndex
        } else {
            selectTabOnResume = tabIndex
        }
    }

    fun setupViewPager(pager: ViewPager?) {
        // The adapter is built once and kept across view recreation, so the enter event for the
        // first tab is logged only on that first build.
        if (adapter == null) {
            initAdapter()
            analyticsLogger.logAnalytics(selectedTab, true)
        }
        if (pager != null) {
            // One listener object is reused; it is added on every call and removed in
            // onDestroyView.
            if (mViewPageChangeListener == null) {
                mViewPageChangeListener = ViewPagerListener()
            }
            pager.addOnPageChangeListener(mViewPageChangeListener!!)
        }
        if (pager != null) {
            adapter?.let { pager.adapter = it }
        }
    }

    /**
     * Empty LifecycleOwner callbacks; the lifecycle work is in the Bundle and no-argument
     * overrides.
     */
    override fun onCreate(owner: LifecycleOwner) {}

    override fun onStart(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    /**
     * Posted on the bus when the user leaves tab 1.
     */
    inner class LeaveTripsEvent

    inner class ViewPagerListener : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            CLog.v(TAG, "onPageScrolled $position")
        }

        /**
         * Order matters: the LeaveTripsEvent check, the icon swap and logTabAnalytics all read the
         * old selectedTab, so it is updated last.
         */
        override fun onPageSelected(position: Int) {
            CLog.v(TAG, "onPageSelected $position")
            mActivity.onPageSelected(position, selectedTab)
            if (position != selectedTab && selectedTab == 1) {
                BusProvider.getInstance().post(LeaveTripsEvent())
            }
            // Restores the unselected icon on the tab being left and sets the selected icon on the
            // new one.
            tabLayout!!.getTabAt(selectedTab)!!.setText(adapter!!.getImageSpan(tabIcons[selectedTab], selectedTab))
            tabLayout!!.getTabAt(position)!!.setText(adapter!!.getImageSpan(tabIconsSelected[position], position))

            val title = adapter!!.mFragmentTitleList[position]
            mActivity.setActionBarTitle(title)

            // Summaries are requested each time tab 1 is selected.
            if (position == 1) {
                requestSummariesIfEnabled()
            }

            logTabAnalytics(position)
            selectedTab = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            CLog.v(TAG, "onPageScrolled $state")
        }

        /**
         * Both the application's summary call flag and its enabled summaries must be true; the
         * fetch then runs on the io scheduler, and its errors, as well as errors thrown while
         * subscribing, are only logged.
         */
        private fun requestSummariesIfEnabled() {
            if (mActivity != null && mActivity.application is DwApplication) {
                val dwApplication: DwApplication = mActivity.application as DwApplication
                if (!dwApplication.isSummaryCallEnabled) {
                    return
                }
                if (dwApplication.enabledSummaries()) {
                    try {
                        io.reactivex.Completable.fromAction { fetchSummaryData(dwApplication) }
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .subscribe({}, { e -> CLog.e(TAG, "Unable to refresh summaries", e) })
                    } catch (e: Exception) {
                        CLog.e(TAG, "Unable to refresh summaries", e)
                    }
                }
            }
        }
    }

    inner class ViewPagerAdapter(manager: FragmentManager, behavior: Int) :
        androidx.fragment.app.FragmentStatePagerAdapter(manager, behavior) {
        /**
         * Pages and titles are added together by addFragment, so index i of both lists is the same
         * tab.
         */
        private val mFragmentList: MutableList<Fragment> = ArrayList()
        val mFragmentTitleList: MutableList<CharSequence> = ArrayList()
        fun addFragment(fragment: Fragment, title: CharSequence) {
            mFragmentList.add(fragment)
            mFragmentTitleList.add(title)
        }

        override fun getItem(position: Int): Fragment {
            return mFragmentList[position]
        }

        /**
         * A recreated view reuses this adapter: restoring hides every page's menu, and the page
         * still shown is already primary, so it gets its menu back here.
         */
        override fun restoreState(state: android.os.Parcelable?, loader: ClassLoader?) {
            super.restoreState(state, loader)
            mFragmentList.getOrNull(selectedTab)?.setMenuVisibility(true)
        }

        override fun getCount(): Int {
            return mFragmentList.size
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // The selected tab shows its selected icon and the others their normal icon; for the
            // selected position the activity is also notified.
            return if (selectedTab == position) {
                mActivity.onPageSelected(position, selectedTab)
                getImageSpan(tabIconsSelected[position], position)
            } else {
                getImageSpan(tabIcons[position], position)
            }
        }

        fun getTitle(position: Int): CharSequence {
            return mFragmentTitleList[position]
        }

        /**
         * Builds " \n" plus the tab title and puts the icon over the first character, so the icon
         * sits above the title; with no titles the text is a single space carrying only the icon,
         * sized to the drawable's intrinsic bounds.
         */
        fun getImageSpan(iconResId: Int, tabPosition: Int): SpannableString {
            val drawable = androidx.core.content.ContextCompat.getDrawable(mActivity, iconResId)!!
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            val title = if (tabTitles.size != 0) " \n" + tabTitles[tabPosition] else " "
            val spannableString = SpannableString(title)
            val imageSpan = ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM)
            spannableString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            return spannableString
        }

    }
}
