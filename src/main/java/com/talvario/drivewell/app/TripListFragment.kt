/*
 * Shows the user's trips in a ListView backed by the activity's shared TripAdapter, with an
 * optional daily summary card added as a list header, and lets the user open a trip or enter a
 * bulk-edit action mode. On resume it asks the trip manager to pull and load trips, and the
 * Otto-subscribed onTripListChanged then chooses between the list and the empty view, decides
 * whether the edit menu item may show, and picks which onboarding hint to display. The edit item's
 * visibility is kept in mIsBulkEditButtonActive because the menu item may not exist yet when a
 * list arrives; onPrepareOptionsMenu applies it later. The hint text chosen in onTripListChanged
 * and the dialogs opened in onHintClicked both read the adapter's recorded tip times, so both
 * follow the same order: recording tip first, then labelling tip.
 */
package com.talvario.drivewell.app

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.view.ActionMode
import androidx.cardview.widget.CardView
import androidx.lifecycle.LifecycleOwner

import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.TripAdapter
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.BrandingFeatures
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.AppAnalyticsScreenDefault
import com.talvario.sdk.types.Delay
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.types.TripList
import com.talvario.sdk.types.TripState
import com.google.android.material.appbar.AppBarLayout
import com.squareup.picasso.Picasso

import java.util.concurrent.TimeUnit

open class TripListFragment : DwFragment(), AdapterView.OnItemClickListener {
    @JvmField internal var mLoadingView: ProgressBar? = null
    @JvmField internal var mAdapter: TripAdapter? = null
    @JvmField internal var mListView: ListView? = null
    /**
     * Hint label, taken from the summary card or from the fragment layout depending on
     * enabledSummaries; onTripListChanged and onHintClicked assume onActivityCreated has set it.
     */
    @JvmField internal var mHint: TextView? = null
    @JvmField internal var mNoDataView: ViewGroup? = null
    /**
     * Action mode started by onEditClick; it is finished on pause and on LeaveTripsEvent, which
     * runs onDestroyActionMode.
     */
    @JvmField internal var mActionMode: ActionMode? = null
    @JvmField internal var mHintWebView: View? = null
    /**
     * Whether the bulk-edit menu item may show; set by toggleListViewVisibility and read by
     * onPrepareOptionsMenu and onEditClick.
     */
    @JvmField internal var mIsBulkEditButtonActive = false
    @JvmField internal var mBulkEditIcon: MenuItem? = null
    /**
     * Inflated header card, non-null only when the activity has summaries enabled, which
     * onActivityCreated relies on before looking up the hint inside it.
     */
    protected var summaryCard: View? = null
    @JvmField internal var mWaitingToRecordContainer: CardView? = null
    /**
     * True only between onCreateActionMode and onDestroyActionMode; it stops onEditClick from
     * starting a second action mode.
     */
    @JvmField internal var mIsBulkEditActive = false
    @JvmField internal var mInfoIcon: ImageView? = null

    init {
        mShowMenuEditTrips = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLayoutResId = R.layout.fragment_trip_list
        mTitleResId = R.string.menu_trip_list
        mShowMenuManualRecord = true
    }

    override fun onPause() {
        super.onPause()
        // Finishing an open action mode on pause runs onDestroyActionMode, which clears
        // mIsBulkEditActive and turns the adapter's edit mode off.
        if (mActionMode != null) {
            mActionMode!!.finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both pulls use the same Delay.OK and loadTripList follows without waiting; no result is
        // read here, because list updates reach the fragment through onTripListChanged.
        val delay = Delay.OK
        mModel.tripManager.pullTripList(delay, null)
        mModel.tripManager.pullTripLabels(delay, null)
        mModel.tripManager.loadTripList()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        mLoadingView = v.findViewById(R.id.tripListLoading)
        mListView = v.findViewById(R.id.tripList)
        mNoDataView = v.findViewById(R.id.tripListNoDrivesFoundLayout)
        mWaitingToRecordContainer = v.findViewById(R.id.notRecordingStatusContainer)
        mInfoIcon = v.findViewById(R.id.trip_recording_info_icon)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mAdapter = mActivity.tripAdapter
        // The header card is inflated and added before the adapter is set, because older Android
        // versions accept ListView header views only before setAdapter. summaryCard must also
        // exist before the hint lookup below.
        inflateSummaryDetailsCards()
        mListView!!.adapter = mAdapter
        mListView!!.onItemClickListener = this
        mListView!!.setOnScrollListener(object : AbsListView.OnScrollListener {
            override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {}
            override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
                // Image loading is paused while the list is flinging
                val picasso = Picasso.get()
                // Idle and finger-driven scrolling resume image requests tagged with
                // TripAdapter.TAG; only flinging pauses them.
                when (scrollState) {
                    AbsListView.OnScrollListener.SCROLL_STATE_IDLE,
                    AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL -> picasso.resumeTag(TripAdapter.TAG)
                    else -> picasso.pauseTag(TripAdapter.TAG)
                }
            }
        })
        // With summaries on, the hint comes from the header card and the layout's own hint view is
        // hidden, so only one hint is visible.
        if (mActivity.enabledSummaries()) {
            mHint = summaryCard!!.findViewById<TextView>(R.id.summaryTripListLabelHint)
            val listLabelHint = mFragmentView.findViewById<View>(R.id.tripListLabelHint)
            if (listLabelHint != null) {
                listLabelHint.visibility = View.GONE
            }
        } else {
            mHint = mFragmentView.findViewById<TextView>(R.id.tripListLabelHint)
        }
    }

    /**
     * Expands the profile app bar when the list is scrolled to its top, and only when branding is
     * enabled; it does nothing if the activity, list view or container is missing.
     */
    fun resetScrollIfNeeded() {
        if (mActivity == null) {
            CLog.d(TAG,"Cannot reset TripListFragment scroll position | Profile Card may not be visible")
            return
        }
        if (!ConfigUtils.isBrandingFeatureEnabled(mActivity, BrandingFeatures.BRANDING)) {
            return
        }
        if (mListView != null) {
            if (mListView!!.firstVisiblePosition == 0) {
                val container = mActivity.findViewById<AppBarLayout>(R.id.profile_card_container)
                if (container != null) {
                    container.setExpanded(true)
                }
            }
        }
    }

    private fun inflateSummaryDetailsCards() {
        if (!mActivity.enabledSummaries()) {
            return
        }
        // Inflated without a parent and then added as a header, which shifts every item position
        // by one in onItemClick.
        val summaryCardView = layoutInflater.inflate(getSummaryCardResId(), null)
        summaryCard = summaryCardView
        if (mListView != null) {
            mListView!!.addHeaderView(summaryCardView)
        }
    }

    /**
     * Precondition: tripList.trips is not empty, since trips[0] is read; onTripListChanged calls
     * this only when size > 0. The container is shown and then hidden again when the first trip is
     * still RECORDING, and the info icon's listener is re-attached on every call.
     */
    fun displayWaitingToRecordTrip(tripList: TripList) {
        if (mActivity != null && mActivity.resources.getBoolean(R.bool.showWaitingToRecordStatus)) {
            mWaitingToRecordContainer!!.visibility = View.VISIBLE
            mInfoIcon!!.setOnClickListener(DwFragmentClickListener(this, 6))
            if (tripList.trips[0].tripState === TripState.RECORDING) {
                mWaitingToRecordContainer!!.visibility = View.GONE
            }
        }
    }

    /**
     * Picks one of three layouts: v3 unless the legacy expanded card is in use, otherwise v2 when
     * summary-card duration should show and the plain card when it should not.
     */
    fun getSummaryCardResId(): Int {
        return if (usesLegacyExpandedDailyMetricCard()) {
            if (ConfigUtils.shouldShowSummaryCardDuration(
                    mActivity,
                    "TripListFragment"
                )
            ) {
                com.talvario.drivewell.R.layout.daily_summary_card_v2
            } else {
                com.talvario.drivewell.R.layout.daily_summary_card
            }
        } else com.talvario.drivewell.R.layout.daily_summary_card_v3
    }

    fun usesLegacyExpandedDailyMetricCard(): Boolean {
        return ConfigUtils.usesLegacyExpandedDailyMetricCard(context)
    }

    @com.squareup.otto.Subscribe
    open fun onTripListChanged(tripList: TripList) {
        CLog.v(TAG, "onTripListChanged $tripList")
        // Runs before any trip is read, so every check below sees the list as it stands after this
        // call.
        if (!resources.getBoolean(R.bool.showRecordingTripInList)) {
            mActivity.removeRecordingTripFromList(tripList.trips)
        }
        var displayHint = false
        // With labelling on, only the edit item is decided here: the list is shown, the waiting
        // card is left as it is, and displayHint stays false, so the hint is hidden.
        if (ConfigUtils.isTripLabelingFeatureEnabled(mActivity) && tripList.trips.size > 0) {
            val timeThresholdForLabellingTrip = ConfigUtils.getTripLabelingHours(mActivity)
            // trips[0] is treated as the latest trip. toHours truncates, so with a 24-hour
            // threshold a trip that ended 23 h 59 min ago gives 23 and keeps the edit item, while
            // one that ended exactly 24 h ago gives 24 and hides it.
            val timeSinceTripEnded = System.currentTimeMillis() - tripList.trips[0].end.ts.time
            // The edit button is shown only while the latest trip ended
            // within the labelling threshold period
            toggleListViewVisibility(
                true,
                TimeUnit.MILLISECONDS.toHours(timeSinceTripEnded) < timeThresholdForLabellingTrip
            )
        } else if (tripList.trips.size > 0) {
            displayWaitingToRecordTrip(tripList)
            toggleListViewVisibility(true, true)
            // A null time means that tip has not been shown yet.
            val recordingTipShown = mAdapter!!.getShowedRecordingDialogTime()
            val labellingTipShown = mAdapter!!.getShowedLabelDialogTime()
            // The hint is shown only when there are more than USER_LABEL_HINT_MIN_TRIP_COUNT trips
            // and the last trip in the list is complete
            if (tripList.trips.size > Companion.USER_LABEL_HINT_MIN_TRIP_COUNT
                && tripList.trips[tripList.trips.size - 1].tripState === TripState.COMPLETE
                && (recordingTipShown == null || labellingTipShown == null)
            ) {
                // The recording tip wins over the labelling tip. Example: with 3 trips, the last
                // one COMPLETE and no recording time, the recording hint shows. If the recording
                // time is set but config disables the labelling dialog, no text is set and
                // displayHint stays false, yet the click listener is still attached.
                if (recordingTipShown == null) {
                    mHint!!.setText(R.string.trip_recording_hint)
                    displayHint = true
                } else if (labellingTipShown == null && ConfigUtils.shouldShowTripLabellingDialog(mActivity)) {
                    mHint!!.setText(R.string.trip_label_hint)
                    displayHint = true
                }
                mHint!!.setOnClickListener(DwFragmentNavClickListener(this, 6))
            }
        } else {
            // No trips, with labelling on or off: the list and the edit item are hidden.
            toggleListViewVisibility(false, false)
        }
        if (displayHint) {
            mHint!!.visibility = View.VISIBLE
        } else {
            mHint!!.visibility = View.GONE
        }
    }

    /**
     * Always hides the loading spinner. When the list is hidden, the empty view appears only
     * without summaries. The edit flag is stored even when the menu item has not been captured
     * yet, so onPrepareOptionsMenu can apply it later.
     */
    open fun toggleListViewVisibility(isVisible: Boolean, isEditVisible: Boolean) {
        mLoadingView!!.visibility = View.GONE
        if (isVisible) {
            mListView!!.visibility = View.VISIBLE
            mNoDataView!!.visibility = View.GONE
        } else {
            mListView!!.visibility = View.GONE
            mNoDataView!!.visibility =
                if (mActivity.enabledSummaries()) View.GONE else View.VISIBLE
        }
        if (isEditVisible) {
            mIsBulkEditButtonActive = true
            if (mBulkEditIcon != null) {
                mBulkEditIcon!!.isVisible = true
            }
        } else {
            mIsBulkEditButtonActive = false
            if (mBulkEditIcon != null) {
                mBulkEditIcon!!.isVisible = false
            }
        }
    }

    override fun onDestroyView() {
        // Only the list view is cleared; resetScrollIfNeeded and inflateSummaryDetailsCards check
        // it for null before use.
        mListView = null
        super.onDestroyView()
    }

    /**
     * Each owner-based lifecycle callback does nothing; the work happens in the Fragment overrides
     * above.
     */
    override fun onCreate(owner: LifecycleOwner) {}
    override fun onStart(owner: LifecycleOwner) {}
    override fun onResume(owner: LifecycleOwner) {}
    override fun onPause(owner: LifecycleOwner) {}
    override fun onStop(owner: LifecycleOwner) {}
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions count header views. With the summary header, a tap at position 1 maps to trip
        // 0, and a tap on the header gives -1, which the range check ignores.
        val tripPos = position - mListView!!.headerViewsCount
        if (tripPos >= 0 && tripPos < mAdapter!!.count) {
            analyticsLogger.logEvent(
                AppAnalyticsScreenDefault.TRIP_DETAILS,
                AppAnalyticsScreenDw.INTERACTIVE_MODE
            )
            val processedTripSummary = mAdapter!!.getItem(tripPos) as ProcessedTripSummary
            viewTrip(processedTripSummary)
        }
    }

    fun viewTrip(processedTripSummary: ProcessedTripSummary?) {
        if (processedTripSummary == null) {
            return
        }

        // Tag-only trips get an info dialog instead of the details screen.
        if (processedTripSummary.tagOnly) {
            mActivity.showDialog(R.string.mapTripTagOnlyTitle, R.string.mapTripTagOnlyBody, true)
        } else {
            CLog.v(TAG, "Showing $processedTripSummary")
            // The summary is passed under processedTripSummary, and filterByDay mirrors whether
            // summaries are enabled.
            mActivity.startActivity(
                mActivity.tripDetailsIntent
                    .putExtra("processedTripSummary", processedTripSummary)
                    .putExtra("filterByDay", mActivity.enabledSummaries())
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The edit item exists only when labelling is enabled; onPrepareOptionsMenu captures it
        // and may hide it.
        if (ConfigUtils.shouldEnableTripLabelling(mActivity)) {
            inflater.inflate(R.menu.menu_context_edit, menu)
        }
    }

    /**
     * Handles only the bulk-edit item and returns true for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menu_bulk_edit) {
            onEditClick()
        }
        return true
    }

    fun onEditClick() {
        CLog.v(TAG, "onEditClick")
        // Starts action mode only when editing is allowed and not already running; the returned
        // mode is kept so onPause and onLeaveTripsEvent can finish it.
        if (!mIsBulkEditButtonActive) {
            CLog.v(TAG, "nothing to edit")
        } else if (mIsBulkEditActive) {
            CLog.v(TAG, "already in bulk edit mode")
        } else {
            mActionMode = mActivity.startSupportActionMode(actionModeCallback)
        }
    }

    /**
     * A new callback object is built on each access; it keeps its state only in fragment fields,
     * so nothing is lost between instances.
     */
    private val actionModeCallback: ActionMode.Callback
        private get() = object : ActionMode.Callback {
            override fun onCreateActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                actionMode.menuInflater.inflate(R.menu.menu_context_edit, menu)
                actionMode.setTitle(R.string.menu_trip_list_edit)
                // The first item of the inflated context menu gets the dark edit icon, which
                // requires menu_context_edit to hold at least one item.
                val item = menu.getItem(0)
                item.setIcon(com.talvario.drivewell.R.drawable.ic_action_edit_dark)
                mIsBulkEditActive = true
                enableEditMode(true)
                return true
            }

            // Returning false tells the framework that the menu was not changed.
            override fun onPrepareActionMode(actionMode: ActionMode, menu: Menu): Boolean {
                return false
            }

            override fun onActionItemClicked(actionMode: ActionMode, menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.menu_bulk_edit) {
                    onBulkEdit(actionMode)
                    true
                } else {
                    false
                }
            }

            // Runs however the mode ends, including finish() from onPause or onLeaveTripsEvent, so
            // the adapter leaves edit mode each time.
            override fun onDestroyActionMode(actionMode: ActionMode) {
                mIsBulkEditActive = false
                enableEditMode(false)
            }
        }

    /**
     * Open so subclasses can change how edit mode is applied; the default forwards the flag to the
     * adapter.
     */
    open fun enableEditMode(isEditActive: Boolean) {
        mAdapter!!.setBulkEdit(isEditActive)
    }

    open fun onBulkEdit(actionMode: ActionMode) {
        mAdapter!!.bulkEditClicked(actionMode)
    }

    /**
     * Shows the recording description in a web view only when marketing resolves a non-empty text
     * for it; reached through onInfoIconClicked.
     */
    private fun addInfoPopupIcon() {
        val marketingMaterial =
            mMarketing.resolve("TRIP_RECORDING_DESCRIPTION")
        if (marketingMaterial != null && !TextUtils.isEmpty(marketingMaterial.text)) {
            val webView = mActivity.getWebView(marketingMaterial.text)
            mActivity.showWebView(webView)
        }
    }

    /**
     * Each tap opens at most one dialog: the recording popup first, then the labelling tutorial on
     * a later tap. Each one stamps its shown time on the adapter and hides the hint.
     */
    fun onHintClicked() {
        val showedRecordingDialog = mAdapter!!.getShowedRecordingDialogTime()
        val showedLabellingDialog = mAdapter!!.getShowedLabelDialogTime()
        // The recording body omits the score wording when config hides score text.
        val infoTextResId = if (ConfigUtils.shouldHideScoreText(mActivity)) {
            R.string.trip_recording_hint_body_without_score_text
        } else {
            R.string.trip_recording_hint_body
        }
        if (showedRecordingDialog == null) {
            mAdapter!!.setShowedRecordingDialogTime()
            mHint!!.visibility = View.GONE
            mActivity.showTripRecordingInfoPopup(infoTextResId)
        } else if (showedLabellingDialog == null && ConfigUtils.shouldShowTripLabellingDialog(mActivity) && MarketingMaterialsManager.get(
                mActivity
            )
                .resolve("TRIP_LABELING_TUTORIAL_DESCRIPTION") != null
        ) {
            val hint = mMarketing.resolve("TRIP_LABELING_TUTORIAL_DESCRIPTION").text
            val shouldUseListFormat = ConfigUtils.isConfigEnabled(
                mActivity,
                mActivity.getString(com.talvario.drivewell.R.string.mobile_config_key_label_dialog_definition_list),
                R.bool.shouldUseLabelDialogDefinitionList
            )
            var webText = hint
            // shouldUseListFormat is a nullable Boolean and is asserted non-null here; replace
            // changes every occurrence of trip_label_tip in the text to trip_label_tip_list.
            if (shouldUseListFormat!!) {
                webText = hint.replace("trip_label_tip", "trip_label_tip_list")
            }
            // Kept in mHintWebView, unlike the info popup's web view.
            mHintWebView = mActivity.getWebView(webText)
            mAdapter!!.setShowedLabelDialogTime()
            mHint!!.visibility = View.GONE
            mActivity.showWebView(mHintWebView)
        }
    }

    @com.squareup.otto.Subscribe
    fun onLeaveTripsEvent(event: TabFragment.LeaveTripsEvent?) {
        // Ending the action mode here also runs onDestroyActionMode, so bulk edit is switched off
        // when the trips tab is left.
        if (mActionMode != null) {
            mActionMode!!.finish()
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Captures the edit item each time the menu is prepared, so toggleListViewVisibility can
        // change it directly; the item is hidden if editing is not yet allowed.
        mBulkEditIcon = menu.findItem(R.id.menu_bulk_edit)
        if (mBulkEditIcon != null && !mIsBulkEditButtonActive) {
            mBulkEditIcon!!.isVisible = false
        }
    }

    companion object {
        /**
         * Static entry points that forward to the fragment's hint and info handlers, which lets
         * addInfoPopupIcon stay private.
         */
        @JvmStatic
        fun onHintTapped(fragment: TripListFragment, view: View?) {
            fragment.onHintClicked()
        }

        @JvmStatic
        fun onInfoIconClicked(fragment: TripListFragment, view: View?) {
            fragment.addInfoPopupIcon()
        }

        const val TAG = "TripListFragment"
        /**
         * A mutable threshold: the hint needs strictly more trips than this, so with 2 at least 3
         * trips are required.
         */
        @JvmField
        var USER_LABEL_HINT_MIN_TRIP_COUNT = 2

        /**
         * Builds a fragment with default state and no arguments.
         */
        @JvmStatic
        fun newInstance(): TripListFragment {
            return TripListFragment().also {
                CLog.v(TAG, "TripListFragment newInstance")
            }
        }
    }
}
