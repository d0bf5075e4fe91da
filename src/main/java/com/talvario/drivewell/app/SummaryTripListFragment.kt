/*
 * Shows a daily or weekly driving summary above the inherited trip list: a metrics card, previous
 * and next arrows, a calendar picker, a day/week radio toggle and an expandable list of weekly
 * metric cards. The SummaryManager fetched from the application in onActivityCreated holds the
 * shared state: the current model type (DAY, WEEK or TOTAL), the visible date and the daily and
 * weekly summary maps. Each navigation path (changeCurrentDate for the arrows, jumpDateTo for the
 * calendar, updateModelFor for the radio buttons) writes to that manager and then calls refreshUI.
 * refreshUI reads the state back to fill the cards, labels, arrow states, bulk-edit icon and
 * zero-trip message. Most methods dereference views and the manager with !!, so they depend on
 * onActivityCreated having run first.
 */
package com.talvario.drivewell.app

import androidx.appcompat.view.ActionMode
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.CalendarView
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.adapters.CustomDailySummaryMetricAdapter
import com.talvario.drivewell.adapters.MetricsExpandableListAdapter
import com.talvario.drivewell.adapters.SummaryMetricAdapter
import com.talvario.drivewell.adapters.TripAdapter
import com.talvario.drivewell.api.pojo.TripMetric
import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider
import com.talvario.drivewell.interfaces.RequestViewUpdates
import com.talvario.drivewell.managers.DurationModelType
import com.talvario.drivewell.managers.MetricType
import com.talvario.drivewell.managers.SummaryManager
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.util.ConfigUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.SummaryUtils
import com.talvario.sdk.CLog
import com.talvario.sdk.types.ProcessedTripSummary
import com.talvario.sdk.types.TripList
import com.squareup.otto.Subscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.completable.CompletableObserveOn
import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import io.reactivex.android.schedulers.AndroidSchedulers

open class SummaryTripListFragment : TripListFragment(), MetricsExpandableListAdapter.NavigationHandler, RequestViewUpdates, ExpandableListView.OnGroupClickListener {
    protected open var defaultSummarySegment: DurationModelType = DurationModelType.DAY
    private var mCalendarIcon: ImageView? = null
    protected var mCalendarView: CalendarView? = null
    /**
     * Set once in onActivityCreated and subscribed to UI updates there; it is the single source of
     * model type, visible date, week edges and summary maps for every method below.
     */
    protected open var mSummaryManager: SummaryManager? = null
    /**
     * Inflated in inflateSummaryDetailsCards and attached as the expandable list's header; reading
     * it before that call throws because it is lateinit.
     */
    protected lateinit var mWeeklySummaryCard: View
    /**
     * One adapter serves both the daily card and the weekly header card. initSummaryCard creates
     * it and setupWeeklySummaryCard reuses it when it already exists, so setMetrics and
     * updateEventConfiguration decide what both cards show for the current mode.
     */
    protected open var adapter: SummaryMetricAdapter? = null
    private var mRadioButtonDay: RadioButton? = null
    private var mRadioButtonWeek: RadioButton? = null
    protected open var mMetricsExpandableListAdapter: MetricsExpandableListAdapter? = null
    /**
     * Only created when the non-legacy expanded daily card is used; updateSummaryCardWithSummary
     * touches it only in that case.
     */
    protected open var customDailyAdapter: CustomDailySummaryMetricAdapter? = null
    protected open var mExpandableListView: ExpandableListView? = null
    protected open var dateLabel: TextView? = null
    private var dayAfterButton: ImageView? = null
    private var dayBeforeButton: ImageView? = null
    private var eventBreakdownContainer: View? = null
    private var eventBreakdownToggle: ImageView? = null
    protected open var dayLabel: TextView? = null
    /**
     * Set when week navigation lands in a different week. updateModelFor consumes and clears it on
     * the next switch to DAY, moving the visible day to the end of the week that was being viewed.
     */
    private var switchedWeeks: Boolean = false
    /**
     * onDataChanged drops manager callbacks while this is false, so background updates wait for
     * the refreshUI that onResume performs.
     */
    private var mIsForeground: Boolean = false
    /**
     * Read in the legacy breakdown: true shows phone-motion and speeding durations, false shows
     * the total event count instead.
     */
    private var isDurationEnabled: Boolean = false
    /**
     * Comes from the hide-events config. It caps the metric columns at 3 and removes the EVENTS
     * metric from the displayed list.
     */
    private var shouldShowThreeMetrics: Boolean = false
    private var showSpeedingPopupWithoutSpeedLimit: Boolean = false
    /**
     * Inflated once in onActivityCreated and added as a footer to the trip list. It is also added
     * to the expandable list when the weekly trip list is enabled.
     */
    protected open var zeroTripsView: View? = null
    protected open var zeroTripsLabel: TextView? = null
    /**
     * True only after setUserVisibleHint logged a start event. setAnalyticsOnPause logs the
     * matching end event only while it is true and then clears it, so each start gets at most one
     * end.
     */
    private var canLogAnalytics: Boolean = false

    init {
        mShowMenuEditTrips = true
    }

    override fun onResume() {
        super.onResume()
        mIsForeground = true
        // The radio buttons are synced to the manager's model type before refreshing. Checking a
        // button programmatically can fire the group's change listener, which runs updateModelFor
        // and refreshUI on its own.
        resetRadioButtonState()
        refreshUI()
        setAnalyticsOnResume()
    }

    override fun onPause() {
        super.onPause()
        mIsForeground = false
        setAnalyticsOnPause()
    }

    override fun onDestroy(owner: LifecycleOwner) {
    }

    override fun onStart(owner: LifecycleOwner) {
    }

    override fun onResume(owner: LifecycleOwner) {
    }

    override fun onStop(owner: LifecycleOwner) {
    }

    override fun onPause(owner: LifecycleOwner) {
    }

    override fun onCreate(owner: LifecycleOwner) {
    }

    /**
     * Ending bulk edit here keeps a selection action mode from outliving the screen. The end event
     * is sent for whichever segment is current at that moment.
     */
    fun setAnalyticsOnPause() {
        exitBulkModeIfActive()
        if (canLogAnalytics) {
            logSummaryAnalytics(mSummaryManager!!.currentModelType, false)
        }
        canLogAnalytics = false
    }

    fun setAnalyticsOnResume() {
    }

    /**
     * Before onActivityCreated the manager is still null, so visibility changes that early neither
     * log nor arm canLogAnalytics.
     */
    override fun setUserVisibleHint(z: Boolean) {
        super.setUserVisibleHint(z)
        val summaryManager = mSummaryManager
        if (summaryManager != null) {
            if (z) {
                logSummaryAnalytics(summaryManager.getCurrentModelType(), true)
                canLogAnalytics = true
            } else {
                setAnalyticsOnPause()
            }
        }
    }

    /**
     * The boolean is passed straight through. logSummaryAnalytics(DurationModelType) uses true for
     * the segment entered and false for the one left. The logger is called with ?. here, so
     * nothing is logged while it is null.
     */
    open fun logSummaryAnalytics(durationModelType: DurationModelType, z: Boolean) {
        analyticsLogger?.logAnalytics(getSummaryAnalyticsEvent(durationModelType), z);
    }

    // Ends the analytics session of the segment left and starts the one of the segment selected
    fun logSummaryAnalytics(durationModelType: DurationModelType) {
        if (durationModelType == DurationModelType.DAY) {
            analyticsLogger.logAnalytics(AppAnalyticsScreenDw.VIEW_WEEKLY_SUMMARY, false)
            analyticsLogger.logAnalytics(AppAnalyticsScreenDw.VIEW_DAILY_SUMMARY, true)
        } else {
            analyticsLogger.logAnalytics(AppAnalyticsScreenDw.VIEW_DAILY_SUMMARY, false)
            analyticsLogger.logAnalytics(AppAnalyticsScreenDw.VIEW_WEEKLY_SUMMARY, true)
        }
    }

    /**
     * Any type other than DAY, TOTAL included, maps to the weekly screen event.
     */
    fun getSummaryAnalyticsEvent(durationModelType: DurationModelType): AppAnalyticsScreenDw {
        if (durationModelType == DurationModelType.DAY) {
            return AppAnalyticsScreenDw.VIEW_DAILY_SUMMARY;
        }
        return AppAnalyticsScreenDw.VIEW_WEEKLY_SUMMARY;
    }

    /**
     * z is true for the daily card. Example: z = true with the legacy expanded card gives an empty
     * list; z = true otherwise gives the daily expanded metrics; z = false always gives the weekly
     * configured metrics.
     */
    open fun getConfiguredMetrics(z: Boolean): List<MetricType> {
        return if (z && !usesLegacyExpandedDailyMetricCard()) {
            mSummaryManager!!.dailySummaryExpandedMetrics

        } else if (!z) {
            mSummaryManager!!.weeklyConfiguredMetrics
        } else {
            ArrayList()
        }
    }

    /**
     * z = true picks the miles label and false the kilometres label.
     */
    fun getDistanceLabel(z: Boolean): String {
        val labelId =
            if (z) R.string.summary_card_distance_label_miles else R.string.summary_card_distance_label_kms
        return mActivity.getString(labelId)
    }

    /**
     * In WEEK mode with the weekly trip list on, trips live in the expandable list adapter, so
     * edit mode goes there; every other case uses the inherited trip list.
     */
    override fun enableEditMode(z: Boolean) {
        if (mSummaryManager!!.isWeeklyTripListEnabled && mSummaryManager!!.getCurrentModelType() === DurationModelType.WEEK) {
            mMetricsExpandableListAdapter!!.toggleEditMode(z)
            return
        }
        super.enableEditMode(z)
    }

    override fun onBulkEdit(actionMode: ActionMode) {
        if (mSummaryManager!!.isWeeklyTripListEnabled && mSummaryManager!!.getCurrentModelType() === DurationModelType.WEEK) {
            mMetricsExpandableListAdapter!!.bulkEdit(actionMode)
            return
        }
        super.onBulkEdit(actionMode)
    }

    /**
     * The menu is rebuilt from the activity's filtered trip count, so the bulk-edit icon matches
     * the trips currently listed.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (mBulkEditIcon != null) {
            val activity = mActivity
            if (activity != null) {
                toggleBulkEditButton(activity.updateTripAdapterWithFilteredList())
            }
        }
    }

    /**
     * Without a weekly trip list, the expandable list gets bottom padding. clipToPadding false
     * lets its rows scroll through that padding instead of being cut off.
     */
    fun enableBottomPadding() {
        if (!mSummaryManager!!.isWeeklyTripListEnabled) {
            mExpandableListView!!.clipToPadding = false
            val dimensionPixelSize =
                mActivity!!.resources.getDimensionPixelSize(R.dimen.trip_list_spacing)
            mExpandableListView!!.setPadding(0, 0, 0, dimensionPixelSize)
        }
    }

    /**
     * The order matters: the data source is pointed at the visible date first, chart data is then
     * loaded for the current profile, and only then is the list told to redraw.
     */
    fun updateWeeklyExpandableCards() {
        mMetricsExpandableListAdapter!!.updateDataSource(mSummaryManager!!.currentVisibleDate)
        mMetricsExpandableListAdapter!!.getChartData(DataCache.get().currentProfile.value)
        mMetricsExpandableListAdapter!!.notifyDataSetChanged()
    }

    /**
     * The header is added before setAdapter, which older ListView versions require.
     * setupWeeklySummaryCard runs after initSummaryCard has created the shared adapter, so it only
     * attaches that adapter.
     */
    fun inflateSummaryDetailsCards() {
        mExpandableListView =
            mFragmentView.findViewById<View>(R.id.weekly_summary_metrics_list) as ExpandableListView
        enableBottomPadding()
        mMetricsExpandableListAdapter = getMetricsExpandableListAdapter()
        mExpandableListView!!.setOnGroupClickListener(this)
        mMetricsExpandableListAdapter!!.setDailyNavigationHandler(this)
        mWeeklySummaryCard = layoutInflater.inflate(R.layout.weekly_summary_card, null)
        setupWeeklySummaryCard()
        mExpandableListView!!.addHeaderView(mWeeklySummaryCard)
        mExpandableListView!!.setAdapter(mMetricsExpandableListAdapter)
        // With the weekly trip list on, the expandable adapter gets its own TripAdapter to list
        // the week's trips, plus the zero-trip footer.
        if (mSummaryManager!!.isWeeklyTripListEnabled) {
            val tripAdapter = TripAdapter(mActivity)
            mMetricsExpandableListAdapter!!.setTripAdapter(tripAdapter)
            mExpandableListView!!.addFooterView(zeroTripsView)
        }
    }

    open fun getMetricsExpandableListAdapter(): MetricsExpandableListAdapter {
        return MetricsExpandableListAdapter(
            mActivity,
            mSummaryManager,
            DataCache.get().currentProfile.value
        )
    }

    /**
     * Groups come in three kinds. A ProcessedTripSummary opens that trip. An Int group is handled
     * as a hint: it reports the click and removes itself. Anything else returns false, leaving the
     * default expand and collapse behaviour.
     */
    override fun onGroupClick(
        expandableListView: ExpandableListView?,
        view: View?,
        i: Int,
        j: Long
    ): Boolean {
        val listViewObject: Any? = mMetricsExpandableListAdapter!!.getGroup(i)
        if (listViewObject is ProcessedTripSummary) {
            val summary = listViewObject
            viewTrip(summary)
            return true
        } else if (listViewObject !is Int) {
            return false
        } else {
            onHintClicked()
            mMetricsExpandableListAdapter!!.removeGroup(i)
            return true
        }
    }

    /**
     * Setup runs in a fixed order: views are looked up, config flags are read, the manager is
     * fetched and subscribed, and then the cards, calendar, radio buttons and expandable list are
     * built. The flags must be read before initSummaryCard, which uses shouldShowThreeMetrics.
     */
    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        val textView = mFragmentView.findViewById<View>(R.id.daily_summary_card_title) as TextView
        textView.setTypeface(textView.typeface, Typeface.BOLD)
        dayBeforeButton = (mActivity.findViewById<View>(R.id.nav_day_before) as ImageView)
        dayAfterButton = (mActivity.findViewById<View>(R.id.nav_day_after) as ImageView)
        dateLabel = (mActivity.findViewById<View>(R.id.date_label) as TextView)
        dayLabel = (mActivity.findViewById<View>(R.id.day_label) as TextView)
        isDurationEnabled =
            ConfigUtils.shouldShowSummaryCardDuration(mActivity, "SummaryTripListFragment")
        shouldShowThreeMetrics =
            ConfigUtils.shouldHideEventsMetric(mActivity, "SummaryTripListFragment")
        // The list view is passed as parent only to supply layout parameters; attachToRoot false
        // leaves attaching to addFooterView.
        zeroTripsView = layoutInflater.inflate(
            R.layout.zero_trip_message,
            mListView as ViewGroup?,
            false
        )
        zeroTripsLabel =
            zeroTripsView!!.findViewById<View>(R.id.daily_summary_zero_trips_label) as TextView?
        mListView?.addFooterView(zeroTripsView)
        dayLabel!!.setTypeface(dayLabel!!.typeface, Typeface.BOLD)
        dateLabel!!.setTypeface(dateLabel!!.typeface, Typeface.BOLD)
        (mActivity.findViewById<View>(R.id.summary_view) as ViewGroup).visibility = View.VISIBLE
        dayAfterButton!!.setOnClickListener(LockoutClickHandler(4, this))
        dayBeforeButton!!.setOnClickListener(WebViewClickListener(5, this))
        mSummaryManager = (mActivity.application as DwApplication).getSummaryManager()
        mSummaryManager!!.subscribeToUiUpdates(this)
        // The flag is a process-wide static, so only the first instance asks the manager to find a
        // default visible date. Later instances keep the manager's current date.
        if (SET_SHOULD_FIND_DEFAULT_VISIBLE_DATE) {
            mSummaryManager!!.setShouldFindDefaultVisibleDate(true)
            SET_SHOULD_FIND_DEFAULT_VISIBLE_DATE = false
        }
        initSummaryCard()
        setupSummaryView()
        initCalendar()
        handleCalendarDateEvents()
        handleCalendarIconClicks()
        initRadioButtons()
        inflateSummaryDetailsCards()
        // Marking the fragment foreground here lets data callbacks that arrive before the first
        // onResume refresh the UI.
        mIsForeground = true
        showSpeedingPopupWithoutSpeedLimit =
            ConfigUtils.shouldShowSpeedingPopupWithoutSpeedLimit(mActivity)
    }

    /**
     * Called before every date or mode change so a selection made on one day or week's list does
     * not carry over to another.
     */
    private fun exitBulkModeIfActive() {
        val actionMode = mActionMode
        if (actionMode != null) {
            actionMode.finish()
        }
    }

    private fun initCalendar() {
        mCalendarView = mFragmentView.findViewById(R.id.calendar_view)
        mCalendarView!!.visibility = View.GONE
        mCalendarIcon = mFragmentView.findViewById(R.id.calendar_icon)
    }

    /**
     * If either calendar view is missing, the calendar can never be toggled, and only an error is
     * logged.
     */
    private fun handleCalendarIconClicks() {
        if (mCalendarIcon == null || mCalendarView == null) {
            CLog.e(TAG, "Please connect a button to toggle the calendar feature.")
        } else {
            mCalendarIcon!!.setOnClickListener(TutorialClickHandler(this, 5))
        }
    }

    /**
     * The calendar is limited to the range from the first summary date to now, so only dates that
     * can have summaries can be picked.
     */
    private fun handleCalendarDateEvents() {
        if ((mActivity.application as DwApplication).enabledSummaries() && mCalendarView != null) {
            val first = mSummaryManager!!.firstSummaryDate
            mCalendarView!!.minDate = first.millis
            mCalendarView!!.maxDate = DateTime.now().millis
            // CalendarView months are zero-based and Joda months one-based, so month index 2 from
            // the calendar becomes Joda month 3. The time is fixed at 01:01 on the chosen day. The
            // calendar closes before the jump.
            mCalendarView!!.setOnDateChangeListener { calendarView: CalendarView?, i: Int, i2: Int, i3: Int ->
                val endTime = DateTime(
                    i, (i2 + 1), i3, 1, 1
                )
                toggleCalendarVisibility()
                jumpDateTo(endTime)
            }
        }
    }

    /**
     * Does nothing when detached or in the background. Otherwise refreshUI is wrapped in a
     * Completable subscribed and observed on the Android main thread, so the views are touched on
     * the main thread whichever thread the manager calls back from.
     */
    @SuppressLint("CheckResult")
    override fun onDataChanged() {
        if (mActivity == null) {
            return
        }
        if (!mIsForeground) {
            return
        }
        val subscribeOn = CompletableFromAction(Action { refreshUI() }).subscribeOn(AndroidSchedulers.mainThread())
        val scheduler = AndroidSchedulers.mainThread()
        CompletableObserveOn(subscribeOn, scheduler)
            .subscribe(Action { }, ThrowableConsumer2(1))
    }

    /**
     * On opening, the calendar's selection is moved to the manager's visible date, since it may
     * have changed through the arrows or the radio buttons. The icon changes only when the
     * enableToggleCalendarIcon resource is true.
     */
    private fun toggleCalendarVisibility() {
        if (mCalendarView!!.visibility != View.VISIBLE) {
            mCalendarView!!.visibility = View.VISIBLE
            mCalendarView!!.setDate(mSummaryManager!!.getCurrentVisibleDate().millis)
        } else {
            mCalendarView!!.visibility = View.GONE
        }
        if (resources.getBoolean(R.bool.enableToggleCalendarIcon)) {
            val z = mCalendarView!!.visibility == View.VISIBLE
            mCalendarIcon!!.setImageResource(if (z) R.drawable.ic_calendar_expanded else R.drawable.ic_calendar_collapsed)
        }
    }

    /**
     * In WEEK mode, switchedWeeks is set only when the target falls in a different metric week
     * from the current visible date; moves inside the same week leave it alone.
     */
    private fun jumpDateTo(dateTime: DateTime) {
        exitBulkModeIfActive()
        if (mSummaryManager!!.currentModelType === DurationModelType.WEEK) {
            val visibleDate = mSummaryManager!!.isSameMetricWeek(
                mSummaryManager!!.currentVisibleDate,
                dateTime
            )
            if (!visibleDate) {
                switchedWeeks = true
            }
        }
        mSummaryManager!!.updateVisibleDate(dateTime)
        refreshUI()
    }

    /**
     * Checking the day button fires the radio group listener, which switches the model to DAY and
     * refreshes. jumpDateTo then overrides any date that switch chose. Nothing happens if the day
     * button was never found.
     */
    override fun navigateToDay(dateTime: DateTime) {
        val radioButtonDay = mRadioButtonDay
        if (radioButtonDay != null) {
            radioButtonDay.isChecked = true
            jumpDateTo(dateTime)
        }
    }

    /**
     * Both buttons must exist before the listener is attached. Bulk edit is ended before the mode
     * changes, because edit mode is handled by different lists in DAY and WEEK.
     */
    open fun initRadioButtons() {
        val radioGroup = mFragmentView.findViewById<View>(R.id.radio_group_days) as RadioGroup?
        mRadioButtonDay = mFragmentView.findViewById<View>(R.id.day_radio_button) as RadioButton?
        val radioButton = mFragmentView.findViewById<View>(R.id.week_radio_button) as RadioButton?
        mRadioButtonWeek = radioButton
        val radioButton2 = mRadioButtonDay
        if (radioButton2 != null && radioButton != null) {
            radioGroup!!.setOnCheckedChangeListener { radioGroup: RadioGroup?, i: Int ->
                exitBulkModeIfActive()
                if (radioButton2.isChecked) {
                    updateModelFor(DurationModelType.DAY)
                    refreshUI()
                } else if (radioButton.isChecked) {
                    updateModelFor(DurationModelType.WEEK)
                    exitBulkModeIfActive()
                    refreshUI()
                }
            }
            radioButton2.setOnClickListener(ContextMenuClickHandler(this, 4))
            radioButton.setOnClickListener(MultiViewClickHandler(7, this))
        }
    }

    /**
     * Columns are min(metric count, cap), where the cap is 3 in three-metric mode and otherwise
     * the max_daily_summary_metrics integer. Example: 5 configured metrics with a cap of 4 gives 4
     * columns; 2 metrics in three-metric mode gives 2.
     */
    fun initSummaryCard() {
        val summaryMetrics: MutableList<Int> = getSummaryMetrics()
        val number: Int
        if (shouldShowThreeMetrics) {
            number = 3
        } else {
            number = mActivity.resources.getInteger(R.integer.max_daily_summary_metrics)
        }
        val min = Math.min(summaryMetrics.size, number)
        val recyclerView = summaryCard!!.findViewById<RecyclerView>(
            R.id.metrics_recycler
        )
        recyclerView.layoutManager =
            GridLayoutManager(summaryCard!!.context, min)
        if (!usesLegacyExpandedDailyMetricCard()) {
            val recyclerView2 = summaryCard!!.findViewById<RecyclerView>(
                R.id.metrics_breakdown_recycler
            )
            customDailyAdapter = CustomDailySummaryMetricAdapter(
                mSummaryManager!!.dailySummaryExpandedMetrics
            )
            val gridLayoutManager =
                GridLayoutManager(summaryCard!!.context, SummaryTripListFragment.Companion.CUSTOM_EXPANDED_METRICS_SPAN)
            // The events metric takes the whole row when an odd number of metrics is shown
            gridLayoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
                // Example: 3 visible metrics, one of them EVENTS: EVENTS gets span 2 and fills a
                // row, and the other two share a row. With 4 visible metrics every item gets span
                // 1.
                override fun getSpanSize(i: Int): Int {
                    val metricType = customDailyAdapter!!.getVisibleMetrics()[i] as MetricType
                    val moduloIndex = (customDailyAdapter!!.getItemCount() % 2) == 1
                    if (metricType !== MetricType.EVENTS || !moduloIndex) {
                        return 1
                    }
                    return SummaryTripListFragment.Companion.CUSTOM_EXPANDED_METRICS_SPAN
                }
            })
            recyclerView2.layoutManager = gridLayoutManager
            recyclerView2.adapter = customDailyAdapter
        }
        // Created with the daily configuration because DAY is the mode this card shows.
        // updateSummaryAdapter switches the configuration when the mode changes.
        adapter = getSummaryMetricsAdapter(summaryMetrics)
        adapter!!.updateEventConfiguration(getConfiguredMetrics(true))
        recyclerView.adapter = adapter
    }

    open fun getSummaryMetricsAdapter(list: List<Int>): SummaryMetricAdapter {
        return SummaryMetricAdapter(list)
    }

    /**
     * The summary card container's click is wired here. The legacy layout's total-event label is
     * bolded only when that layout is in use.
     */
    fun setupSummaryView() {
        eventBreakdownToggle = mFragmentView!!.findViewById(R.id.event_breakdown_toggle)
        eventBreakdownContainer = mFragmentView!!.findViewById(R.id.event_breakdown_container)
        mFragmentView!!.findViewById<View>(R.id.summary_card_container)
            .setOnClickListener(DwFragmentNavClickListener(this, 5))
        if (usesLegacyExpandedDailyMetricCard()) {
            val textView =
                mActivity.findViewById<View>(R.id.summary_breakdown_total_event_label) as TextView
            textView.setTypeface(textView.typeface, Typeface.BOLD)
        }
    }

    /**
     * Uses the same column rule as initSummaryCard. The weekly configuration is applied only if no
     * adapter exists yet; otherwise the shared daily-configured adapter is attached as it is.
     */
    private fun setupWeeklySummaryCard() {
        val singleKeyList: MutableList<Int> = getSummaryMetrics()
        val number: Int
        if (shouldShowThreeMetrics) {
            number = 3
        } else {
            number = mActivity.resources.getInteger(R.integer.max_daily_summary_metrics)
        }
        val min = Math.min(singleKeyList.size, number)
        val recyclerView = mWeeklySummaryCard!!.findViewById<RecyclerView>(
            R.id.metrics_recycler
        )
        recyclerView.layoutManager =
            GridLayoutManager(mWeeklySummaryCard!!.context, min)
        if (adapter == null) {
            adapter = getSummaryMetricsAdapter(singleKeyList)
            adapter!!.updateEventConfiguration(getConfiguredMetrics(false))
        }
        recyclerView.adapter = adapter
    }

    /**
     * The arrow shows down when the breakdown is collapsed and up when it is expanded.
     */
    private fun toggleEventBreakdown() {
        val z = eventBreakdownContainer!!.visibility == View.VISIBLE
        eventBreakdownContainer!!.visibility = if (z) View.GONE else View.VISIBLE
        eventBreakdownToggle!!.setImageResource(if (z) R.drawable.down_arrow else R.drawable.up_arrow)
    }

    /**
     * Config metric ids win when present and non-empty; otherwise a fresh list is built from the
     * default resource array. Example: in three-metric mode the EVENTS id is removed from
     * whichever list was chosen.
     */
    private fun getSummaryMetrics(): MutableList<Int> {
        val singleKeyList: MutableList<Int>? = ConfigUtils.getSingleKeyList(
            mActivity, Int::class.javaObjectType, R.string.mobile_config_key_daily_summary_metrics, R.string.mobile_config_sub_key_displayed_metrics
        )
        val m: MutableList<Int>
        if (singleKeyList != null && !singleKeyList.isEmpty()) {
            m = singleKeyList
        } else {
            m = ArrayList()
            for (id in mActivity.resources.getIntArray(R.array.default_daily_summary_display_metrics)
            ) {
                m.add(id)
            }
        }
        if (shouldShowThreeMetrics && m.contains(MetricType.EVENTS.id)) {
            m.remove(MetricType.EVENTS.id)
        }
        return m
    }

    /**
     * i is the step passed by the arrow handlers, +1 or -1. The hidden calendar's selection is
     * kept in step. Unlike jumpDateTo, any arrow move in WEEK mode sets switchedWeeks without
     * checking whether the week changed.
     */
    private fun changeCurrentDate(i: Int) {
        exitBulkModeIfActive()
        mSummaryManager!!.updateVisibleDate(i)
        mCalendarView!!.setDate(
            mSummaryManager!!.getCurrentVisibleDate().millis
        )
        if (mSummaryManager!!.currentModelType === DurationModelType.WEEK) {
            switchedWeeks = true
        }
        refreshUI()
    }

    /**
     * The base class handles the new list first; then the manager recomputes its data and the UI
     * is redrawn from it.
     */
    @Subscribe
    override fun onTripListChanged(list: TripList) {
        super.onTripListChanged(list)
        mSummaryManager!!.onTripListChanged(list)
        refreshUI()
    }

    /**
     * Without an activity the trip count falls back to 0. That shows the zero-trip message and
     * hides the bulk-edit icon.
     */
    open fun refreshUI() {
        updateSummaryCardWithSummary(mSummaryManager!!.getCurrentVisibleDate())
        val activity = mActivity
        val updateTripAdapterWithFilteredList =
            activity?.updateTripAdapterWithFilteredList() ?: 0
        checkNavigationButtons()
        updateDateLabel()
        toggleBulkEditButton(updateTripAdapterWithFilteredList)
        toggleZeroTripTextView(updateTripAdapterWithFilteredList)
    }

    /**
     * Both the enabled state and the icon are set, so a disabled arrow also looks disabled.
     */
    private fun checkNavigationButtons() {
        val canMoveForward = canMoveForward()
        val canMoveBackward = canMoveBackward()
        dayAfterButton!!.isEnabled = canMoveForward
        dayBeforeButton!!.isEnabled = canMoveBackward
        dayAfterButton!!.setImageResource(if (canMoveForward) R.drawable.nav_day_after else R.drawable.nav_day_after_disabled)
        dayBeforeButton!!.setImageResource(if (canMoveBackward) R.drawable.nav_day_before else R.drawable.nav_day_before_disabled)
    }

    /**
     * Any model type other than DAY, TOTAL included, checks the week button.
     */
    fun resetRadioButtonState() {
        if (mSummaryManager!!.currentModelType === DurationModelType.DAY) {
            mRadioButtonDay!!.isChecked = true
        } else {
            mRadioButtonWeek!!.isChecked = true
        }
    }

    /**
     * The model type is stored before the date is adjusted, because showLastDayOfWeek and the
     * range clamp read the manager's state. The day trip list is shown only in DAY and the
     * expandable list only in WEEK, so in TOTAL both are hidden.
     */
    open fun updateModelFor(durationModelType: DurationModelType) {
        mListView!!.visibility =
            if (durationModelType === DurationModelType.DAY) View.VISIBLE else View.GONE
        mSummaryManager!!.setCurrentModelType(durationModelType)
        if (switchedWeeks && durationModelType === DurationModelType.DAY) {
            switchedWeeks = false
            showLastDayOfWeek()
        }
        resetDateOnChangeIfUnavailable()
        updateDateLabel()
        mExpandableListView!!.visibility =
            if (durationModelType === DurationModelType.WEEK) View.VISIBLE else View.GONE
        updateSummaryAdapter(durationModelType)
    }

    // Keeps the visible day between the first summary date and today
    private fun resetDateOnChangeIfUnavailable() {
        // The comparisons ignore time of day. Example: a visible date earlier on the first summary
        // day counts as equal and stays as it is; a date the day after today becomes
        // DateTime.now().
        if (mSummaryManager!!.currentModelType === DurationModelType.DAY) {
            var currentVisibleDate = mSummaryManager!!.currentVisibleDate
            val firstSummaryDate = mSummaryManager!!.firstSummaryDate
            if (DateTimeComparator.getDateOnlyInstance().compare(currentVisibleDate, firstSummaryDate) < 0) {
                currentVisibleDate = firstSummaryDate
            }
            val dateTime =
                if (DateTimeComparator.getDateOnlyInstance().compare(currentVisibleDate, DateTime.now()) > 0)
                    DateTime.now() else currentVisibleDate
            mSummaryManager!!.updateVisibleDate(dateTime)
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the day label's space in the layout, so the date label does
     * not shift between modes.
     */
    open fun updateDateLabel() {
        dateLabel!!.text = mSummaryManager!!.visibleDateAsString()
        if (mSummaryManager!!.currentModelType === DurationModelType.DAY) {
            dayLabel!!.visibility = View.VISIBLE
            dayLabel!!.text = mSummaryManager!!.visibleDateAsDayString()
            return
        }
        dayLabel!!.visibility = View.INVISIBLE
    }

    /**
     * Uses the second of the two week edges. Other methods in this class use the first edge as the
     * weekly map key.
     */
    private fun showLastDayOfWeek() {
        val dateTimes = mSummaryManager!!.edgesOfWeek
        mSummaryManager!!.updateVisibleDate(dateTimes[1])
    }

    /**
     * Returns early if the manager is not set yet. In DAY mode a date with no entry in the daily
     * map sends null metrics to the adapters, and the legacy text then shows zeros. Any other
     * model type goes through the weekly card and the expandable cards.
     */
    open fun updateSummaryCardWithSummary(dateTime: DateTime) {
        val summaryManager = mSummaryManager ?: return
        if (summaryManager.currentModelType === DurationModelType.DAY) {
            val formattedDateForMap = SummaryManager.getFormattedDateForMap(dateTime)
            if (formattedDateForMap != null) {
                val dailySummaryMap = mSummaryManager!!.mDailySummaryMap
                if (dailySummaryMap != null) {
                    val tripMetric = dailySummaryMap[formattedDateForMap]
                    adapter!!.setMetrics(tripMetric)
                    if (usesLegacyExpandedDailyMetricCard()) {
                        setLegacyDailySummaryMetricsText(tripMetric)
                    } else {
                        customDailyAdapter!!.setMetrics(tripMetric)
                    }
                }
            }
        } else {
            updateWeeklySummaryCard(dateTime)
            updateWeeklyExpandableCards()
        }
    }

    /**
     * A null metric fills every legacy field with zero, so values from a previous day are never
     * left on screen.
     */
    private fun setLegacyDailySummaryMetricsText(tripMetric: TripMetric?) {
        if (tripMetric != null) {
            setSummaryBreakdownText(
                tripMetric.phoneMotionEventsCount,
                R.id.summary_breakdown_distraction_value
            )
            setSummaryBreakdownText(
                tripMetric.speedingEventsCount,
                R.id.summary_breakdown_speeding_value
            )
            setSummaryBreakdownText(
                tripMetric.brakeEventsCount,
                R.id.summary_breakdown_braking_value
            )
            setSummaryBreakdownText(
                tripMetric.accelerationEventsCount,
                R.id.summary_breakdown_acceleration_value
            )
            setSummaryBreakdownText(
                tripMetric.turnEventsCount,
                R.id.summary_breakdown_cornering_value
            )
            if (isDurationEnabled) {
                setSummaryDurationText(
                    tripMetric.totalPhoneMotionSeconds,
                    R.id.distraction_time_value
                )
                setSummaryDurationText(tripMetric.totalSpeedingSeconds, R.id.speeding_time_value)
            } else {
                setSummaryBreakdownText(
                    tripMetric.totalEventsCount,
                    R.id.summary_breakdown_total_event_value
                )
            }
        } else {
            setSummaryBreakdownText(
                0, 
                R.id.summary_breakdown_distraction_value
            )
            setSummaryBreakdownText(
                0, 
                R.id.summary_breakdown_speeding_value
            )
            setSummaryBreakdownText(
                0, 
                R.id.summary_breakdown_braking_value
            )
            setSummaryBreakdownText(
                0, 
                R.id.summary_breakdown_acceleration_value
            )
            setSummaryBreakdownText(
                0, 
                R.id.summary_breakdown_cornering_value
            )
            if (isDurationEnabled) {
                setSummaryDurationText(0.0, R.id.distraction_time_value)
                setSummaryDurationText(0.0, R.id.speeding_time_value)
            } else {
                setSummaryBreakdownText(
                    0, 
                    R.id.summary_breakdown_total_event_value
                )
            }
        }
    }

    /**
     * i is the value and i2 the view id, looked up in the activity. The value is formatted with
     * daily_summary_card_int_format.
     */
    private fun setSummaryBreakdownText(i: Int, i2: Int) {
        (mActivity.findViewById<View>(i2) as TextView).text =
            String.format(getString(R.string.daily_summary_card_int_format), i)
    }

    private fun setSummaryDurationText(d: Double, i: Int) {
        (mActivity.findViewById<View>(i) as TextView).text = SummaryUtils.getFormattedTime(d)
    }

    /**
     * The weekly map is keyed by the formatted first edge of the week containing dateTime. A week
     * with no entry sets null metrics.
     */
    private fun updateWeeklySummaryCard(dateTime: DateTime) {
        val abstractEventsManager = mSummaryManager
        if (abstractEventsManager == null || abstractEventsManager.mWeeklySummaryMap == null) {
            return
        }
        val formattedDateForMap = SummaryManager.getFormattedDateForMap(
            abstractEventsManager.getEdgeDatesWeek(dateTime)[0]
        )
        if (formattedDateForMap == null) {
            return
        }
        val tripMetric = mSummaryManager!!.mWeeklySummaryMap[formattedDateForMap]
        adapter!!.setMetrics(tripMetric)
    }

    /**
     * DAY uses the daily metric configuration; WEEK and TOTAL use the weekly one.
     */
    open fun updateSummaryAdapter(durationModelType: DurationModelType) {
        val summaryMetricAdapter = adapter
        if (summaryMetricAdapter != null) {
            summaryMetricAdapter.updateEventConfiguration(
                getConfiguredMetrics(
                    durationModelType === DurationModelType.DAY
                )
            )
            summaryMetricAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Metric types are mapped to marketing content keys; the speeding and distance keys also
     * depend on config and on the unit preference. A key with no content gives an empty body and a
     * warning. The HTML is turned into plain text and trimmed of whitespace and control
     * characters. The popup event is always logged under the weekly screen.
     */
    override fun showMetricInfoDialog(metricType: MetricType) {
        if (mActivity == null) {
            return
        }
        var str2: String? = null
        when (metricType) {
            MetricType.SPEEDING -> str2 =
                if (showSpeedingPopupWithoutSpeedLimit) "FEEDBACK_SPEEDING_WITHOUT_LIMIT_INFO" else "FEEDBACK_SPEEDING"

            MetricType.BRAKING -> str2 = "FEEDBACK_BRAKE"
            MetricType.PHONE_DISTRACTION -> str2 = "FEEDBACK_DISTRACTION"
            MetricType.CORNERING -> str2 = "FEEDBACK_TURN"
            MetricType.ALL_CALL -> str2 = "FEEDBACK_CALLING_ALL"
            MetricType.HANDS_FREE_CALL -> str2 = "FEEDBACK_CALLING_HANDSFREE"
            MetricType.HAND_HELD_CALL -> str2 = "FEEDBACK_CALLING_HANDHELD"
            MetricType.PHONE_TAPPING, MetricType.PHONE_TAPPING_SCREEN_ON -> str2 =
                "FEEDBACK_SCREEN_TAPPING"

            MetricType.ACCELERATION -> str2 = "FEEDBACK_ACCEL"
            MetricType.DISTANCE_DRIVEN -> str2 =
                if (mActivity.isMilesPreferred) "FEEDBACK_MILES_DRIVEN" else "FEEDBACK_KILOMETERS_DRIVEN"

            MetricType.DRIVE_TIME -> str2 = "FEEDBACK_DRIVING_TIME"
            MetricType.IDLE_TIME -> str2 = "FEEDBACK_IDLE_TIME"
            MetricType.NIGHT_DRIVING -> str2 = "FEEDBACK_NIGHT_DRIVING"
            MetricType.BRAKE_ACCELERATION -> str2 = "FEEDBACK_BRAKE_AND_ACCEL"
            MetricType.CONSOLIDATED_DISTRACTION -> str2 =
                "FEEDBACK_CONSOLIDATED_DISTRACTION"

            else -> {}
        }
        val resolve = mMarketing.resolve(str2)
        val str: String
        if (resolve == null) {
            CLog.w(TAG, "Missing description for metric type $metricType")
            str = ""
        } else {
            str = Html.fromHtml(resolve.html).toString().trim { it <= ' ' }
        }
        val string = mActivity.getString(
            R.string.metric_info_title, SummaryUtils.getWeeklyMetricLabel(mActivity, metricType)
        )
        analyticsLogger.logEvent(
            AppAnalyticsScreenDw.VIEW_WEEKLY_SUMMARY,
            AppAnalyticsScreenDw.WEEKLY_SUMMARY_INFO_POPUP_SHOWN
        )
        mActivity.showDialog(string, str, true, false)
    }

    /**
     * After the base class runs, the trip list is forced visible only in DAY mode, so it stays
     * hidden under the weekly cards.
     */
    override fun toggleListViewVisibility(z: Boolean, z2: Boolean) {
        super.toggleListViewVisibility(z, z2)
        mListView!!.visibility =
            if (mSummaryManager!!.currentModelType === DurationModelType.DAY) View.VISIBLE else View.GONE
    }

    /**
     * i is the listed trip count. The icon is off in WEEK mode without the weekly trip list, in
     * TOTAL mode, or with no trips; in every other case it is on before the labeling check.
     */
    private fun toggleBulkEditButton(i: Int) {
        val weeklyTripListEnabled = mSummaryManager!!.isWeeklyTripListEnabled
        var z = !((!weeklyTripListEnabled && mSummaryManager!!.getCurrentModelType() === DurationModelType.WEEK)
                || mSummaryManager!!.getCurrentModelType() === DurationModelType.TOTAL || i <= 0)
        if (ConfigUtils.isTripLabelingFeatureEnabled(mActivity)) {
            val tripLabelingHours = ConfigUtils.getTripLabelingHours(mActivity)
            val tripsForVisibleDate = mSummaryManager!!.tripsForVisibleDate
            // With trip labeling on, only the first trip for the visible date is checked, using
            // how long ago it ended.
            if (tripsForVisibleDate != null && tripsForVisibleDate.size > 0 && tripsForVisibleDate[0] != null) {
                val ts = tripsForVisibleDate[0].end.ts
                // toHours truncates. Example: with a 24 hour window, a trip that ended 23h59m ago
                // gives 23 and keeps the icon; one that ended 30 hours ago gives 30 and hides it.
                val toHours = TimeUnit.MILLISECONDS.toHours(Date().time - ts.time)
                z = z && toHours < tripLabelingHours
            }
        }
        mIsBulkEditButtonActive = z
        if (mBulkEditIcon != null) {
            mBulkEditIcon!!.setVisible(z)
        }
    }

    /**
     * The first case that matches wins: the boundary-week hint in WEEK mode, then the
     * no-trips-retained message, then the plain zero-trips text. Both messages take the number of
     * days drives are kept.
     */
    private fun toggleZeroTripTextView(i: Int) {
        val numDaysToKeepDrives = SharedPreferencesConfigProvider.getNumDaysToKeepDrives()
        if (mSummaryManager!!.currentModelType === DurationModelType.WEEK && mSummaryManager!!.isBoundaryWeek) {
            zeroTripsLabel!!.text = mActivity.getString(
                R.string.weekly_summary_date_range_hint_text,
                Integer.valueOf(numDaysToKeepDrives)
            )
            zeroTripsLabel!!.visibility = View.VISIBLE
        } else if (mSummaryManager!!.isBeforeTripVisibleDate(mSummaryManager!!.currentVisibleDate) && (mSummaryManager!!.currentModelType === DurationModelType.DAY || mSummaryManager!!.currentModelType === DurationModelType.WEEK && i == 0)) {
            // This message applies when the visible date is before the first trip date, in DAY
            // mode always and in WEEK mode only when the week has no listed trips. It is shown
            // whatever the count.
            zeroTripsLabel!!.text = mActivity.getString(
                R.string.summary_no_trips,
                Integer.valueOf(numDaysToKeepDrives)
            )
            zeroTripsLabel!!.visibility = View.VISIBLE
        } else {
            // The fallback shows the label only when the listed trip count is 0.
            zeroTripsLabel!!.setText(R.string.summary_zero_trips)
            zeroTripsLabel!!.visibility = if (i == 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * In DAY mode, going back is blocked only when the visible day is the same calendar day (year
     * and day of year) as the first summary date. In TOTAL mode it is always blocked.
     */
    private fun canMoveBackward(): Boolean {
        val dateTime = mSummaryManager!!.firstSummaryDate
        val currentModelType = mSummaryManager!!.getCurrentModelType()
        return if (currentModelType === DurationModelType.DAY) {
            val currentVisibleDate = mSummaryManager!!.currentVisibleDate
            val year = currentVisibleDate.year
            val year2 = dateTime.year
            if (year2 != year) {
                return true
            }
            currentVisibleDate.dayOfYear != dateTime.dayOfYear
        } else if (currentModelType === DurationModelType.WEEK) {
            // Example: a week end edge 10 days after the first summary date leaves 3 days after
            // it, which allows going back. An edge 5 days after it falls 2 days before it, which
            // blocks going back.
            val dateTimes = mSummaryManager!!.edgesOfWeek
            DateTimeComparator.getDateOnlyInstance().compare(
                dateTimes[1].minusDays(7),
                dateTime
            ) >= 0
        } else {
            false
        }
    }

    /**
     * In WEEK mode, going forward needs the first edge plus 7 days to be on or before today, so
     * that the next week has already started. In TOTAL mode it is always blocked.
     */
    private fun canMoveForward(): Boolean {
        val currentModelType = mSummaryManager!!.getCurrentModelType()
        return if (currentModelType === DurationModelType.DAY) {
            canMoveForwardDayHelper()
        } else if (currentModelType === DurationModelType.WEEK) {
            val dateTimes = mSummaryManager!!.edgesOfWeek
            DateTimeComparator.getDateOnlyInstance().compare(
                dateTimes[0].plusDays(7),
                DateTime()
            ) <= 0
        } else {
            false
        }
    }

    /**
     * Going forward is blocked only when the visible date is today's calendar day; year and day of
     * year are compared so that dates a year apart are not treated as equal.
     */
    private fun canMoveForwardDayHelper(): Boolean {
        val currentVisibleDate = mSummaryManager!!.getCurrentVisibleDate()
        val now = DateTime.now()
        return currentVisibleDate.year != now.year || currentVisibleDate.dayOfYear != now.dayOfYear
    }

    /**
     * The static handlers take the fragment as an argument and can reach its private members from
     * inside the class.
     */
    companion object {
        @JvmStatic
        fun onNextDayClick(fragment: SummaryTripListFragment, view: View?) {
            fragment.changeCurrentDate(1)
        }

        @JvmStatic
        fun onPreviousDayClick(fragment: SummaryTripListFragment, view: View?) {
            fragment.changeCurrentDate(-1)
        }

        @JvmStatic
        fun onCalendarIconClick(fragment: SummaryTripListFragment, view: View?) {
            fragment.toggleCalendarVisibility()
        }

        @JvmStatic
        fun onDayRadioClick(fragment: SummaryTripListFragment, view: View?) {
            fragment.logSummaryAnalytics(DurationModelType.DAY)
        }

        @JvmStatic
        fun onWeekRadioClick(fragment: SummaryTripListFragment, view: View?) {
            fragment.logSummaryAnalytics(DurationModelType.WEEK)
        }

        @JvmStatic
        fun onEventBreakdownClick(fragment: SummaryTripListFragment, view: View?) {
            fragment.toggleEventBreakdown()
        }

        /**
         * Logs the failure; the view stays as it was.
         */
        @JvmStatic
        fun onDataChangedError(error: Throwable?) {
            CLog.e(TAG, "Unable to update UI on callback from summary handler")
        }

        const val TAG = "SummaryTripListFragment"
        const val CUSTOM_EXPANDED_METRICS_SPAN = 2
        /**
         * A mutable static shared by every instance. onActivityCreated clears it after its first
         * use.
         */
        @JvmField
        var SET_SHOULD_FIND_DEFAULT_VISIBLE_DATE = true

        @JvmStatic
        fun newInstance(): SummaryTripListFragment {
            return SummaryTripListFragment()
        }
    }
}
