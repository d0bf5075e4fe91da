/*
 * Backs an expandable weekly summary list whose group rows mix metric cards, one for each
 * configured top-level metric, with an integer hint entry and the trips for the visible date.
 * updateDataSource rebuilds the group list from SummaryManager's weekly summary map and compares
 * the visible week with an earlier period. getChartData fills per-metric daily counts, which each
 * expanded card draws as a seven-bar chart. getGroupView renders the rows, and getChildView fills
 * a card's single child with the comparison text, an optional duration panel and the chart.
 * Depending on a boolean resource, a tap on a bar either navigates straight to that day through
 * the NavigationHandler or highlights the bar and shows a link to the day.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.app.TripListFragment;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.managers.MetricsGroup;
import com.talvario.drivewell.managers.SummaryManager;
import com.talvario.drivewell.managers.models.TripDateCount;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.EventConfiguration;
import com.talvario.drivewell.util.SummaryUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.types.TripState;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.DateTime;

public class MetricsExpandableListAdapter extends BaseExpandableListAdapter {
    protected static final String TAG = "MetricsExpandableListAdapter";

    protected Context mContext;
    /**
     * Configured weekly metrics, refreshed in updateMetricsGroup. showDistractionLayout uses them
     * to decide whether a duration sub-metric is shown, and getChartData uses them to choose which
     * metrics get daily counts.
     */
    protected List<MetricType> includedMetrics;
    /**
     * Group rows: MetricsGroup cards come first, optionally followed by an Integer string resource
     * used as the hint row and then ProcessedTripSummary trips. getGroupType classifies rows by
     * these runtime classes.
     */
    protected List<Object> mListMetricGroup;
    protected Profile mProfile;
    protected SummaryManager summaryManager;
    protected TripAdapter tripAdapter;
    protected EventConfiguration eventConfiguration;
    /**
     * Per-day trip counts for the week. The navigation link and the direct chart listener use a
     * bar's x index directly as an index into this list.
     */
    protected List<TripDateCount> tripsCounts;
    /**
     * For each metric, up to seven daily values in bar order. A value is an event count, 0 for a
     * day in range with no daily summary, or -1 for a day before registration or after now; the
     * bar label formatter shows nothing for -1.
     */
    protected Map<MetricType, List<Integer>> metricEventsCount = new HashMap<>();
    /**
     * Read once from a boolean resource in the constructor. When true, a tap on a bar navigates at
     * once instead of highlighting the bar and showing the navigation link.
     */
    protected boolean isDirectChartNavigationEnabled;

    private static final int TYPE_CARD = 0;
    private static final int TYPE_TRIP = 1;
    private static final int TYPE_HINT = 2;

    private NavigationHandler navigationHandler;

    /**
     * Current-week totals kept by updateMetricsGroup, so that the duration panel can read
     * sub-metric values later, when a card is expanded.
     */
    private TripMetric currentWeekMetric;
    /**
     * Set by fillChildWithData to the most recently bound child's change combo box.
     * showDistractionLayout hides it when the duration panel takes its place.
     */
    protected View comboView;
    /**
     * Keyed by group position, this holds the last highlight placed on a positive bar. It is
     * re-applied when the user taps an empty bar or nothing, so a card keeps a meaningful
     * selection.
     */
    private Map<Integer, Highlight> groupHighlightMap = new HashMap<>();
    /**
     * X-axis labels, one per bar index. The chart loops run over its length, so the values lists
     * are read at indices 0 to 6.
     */
    private String[] daysOfWeek = new String[]{"S", "M", "T", "W", "T", "F", "S"};

    /**
     * Receives the two navigations started from cards. It must be set through
     * setDailyNavigationHandler before any link, help text or direct chart tap is used.
     */
    public interface NavigationHandler {
        void navigateToDay(DateTime day);
        void showMetricInfoDialog(MetricType metricType);
    }

    public MetricsExpandableListAdapter(Context context, SummaryManager manager, Profile profile) {
        mContext = context;
        summaryManager = manager;
        mProfile = profile;
        isDirectChartNavigationEnabled = mContext.getResources().getBoolean(R.bool.enable_direct_chart_navigation);
    }

    /**
     * Wraps a single data set in BarData. Bars are coloured by navigation mode, and value text
     * size, colour and a formatter that blanks the -1 placeholder values are applied.
     */
    public BarData createBarData(BarDataSet label, MetricType distractionType) {
        int light = isDirectChartNavigationEnabled ? R.color.light_navy : R.color.metric_color;
        label.setColor(ContextCompat.getColor(mContext, light));

        ArrayList<IBarDataSet> list = new ArrayList<>();
        list.add(label);

        BarData barData = new BarData(list);

        for (IDataSet dataSet : list) {
            dataSet.setValueTextSize(14.0f);
        }

        int color = ContextCompat.getColor(mContext, R.color.dw_body_text);
        for (IDataSet dataSet : barData.getDataSets()) {
            dataSet.setValueTextColor(color);
        }

        IValueFormatter formatter = MetricsExpandableListAdapter::formatBarLabel;

        for (IDataSet dataSet : barData.getDataSets()) {
            dataSet.setValueFormatter(formatter);
        }


        return barData;
    }

    /**
     * A bar label shows its value truncated to an int, except -1, which marks days outside the
     * registration-to-now range and shows no text.
     */
    private static String formatBarLabel(float value, Entry entry, int viewPortX, ViewPortHandler viewPortHandler) {
        return value == -1 ? "" : String.valueOf((int) value);
    }

    /**
     * Daily event count for one metric, truncating the double from getMetricValue.
     * eventConfiguration must already have been set by updateMetricsGroup.
     */
    public int eventsForDay(MetricType type, TripMetric dailyMetric) {
        return (int) getMetricValue(type, dailyMetric, eventConfiguration);
    }

    @Override
    public int getGroupType(int groupPos) {
        // Anything that is neither a card nor a trip is treated as the hint row; updateDataSource
        // adds that row as an Integer.
        if (mListMetricGroup.get(groupPos) instanceof MetricsGroup) {
            return TYPE_CARD;
        } else if (mListMetricGroup.get(groupPos) instanceof ProcessedTripSummary) {
            return TYPE_TRIP;
        } else {
            return TYPE_HINT;
        }
    }

    @Override
    public int getGroupTypeCount() {
        // types for card/trip/hint
        return 3;
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        // Children hold no data of their own: a card's expanded child renders from the same
        // MetricsGroup as the card.
        return getGroup(groupPos);
    }

    @Override
    public long getChildId(int groupPos, int childPos) {
        // Ids are constant, and hasStableIds reports false, so the list does not rely on them.
        return 0;
    }

    @Override
    public View getChildView(int groupPos, int childPos, boolean isLastChild, View child, ViewGroup viewGroup) {
        // Only cards have a child (see getChildrenCount), so setChartData's cast to MetricsGroup
        // holds here. A reused view keeps its chart, which setChartData then clears and refills
        // instead of setting it up again.
        View view = child;
        if (null == view) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (null == inflater) {
                return null;
            }

            view = inflater.inflate(R.layout.summary_expandable_list_expanded, null);
        }

        fillChildWithData(view, getGroup(groupPos));
        setChartData(view, groupPos);

        return view;
    }

    @Override
    public int getChildrenCount(int groupPos) {
        // Each metric card expands to exactly one child that holds its details and chart. Trip and
        // hint rows do not expand.
        return mListMetricGroup.get(groupPos) instanceof MetricsGroup ? 1 : 0;
    }

    @Override
    public Object getGroup(int groupPos) {
        // Returns null for a missing list or an out-of-range position, and logs the out-of-range
        // case, instead of throwing.
        if (null == mListMetricGroup)
            return null;

        if (groupPos < 0 || groupPos >= mListMetricGroup.size()) {
            CLog.e(TAG, "Tried to access group outside of the list size");
            return null;
        }

        return mListMetricGroup.get(groupPos);
    }

    @Override
    public int getGroupCount() {
        return null != mListMetricGroup ? mListMetricGroup.size() : 0;
    }

    @Override
    public long getGroupId(int groupPos) {
        return 0;
    }

    @Override
    public View getGroupView(int groupPos, boolean isExpanded, View child, ViewGroup viewGroup) {
        // Three group types are reported, so the recycled view passed in matches this position's
        // type. Each branch can therefore reuse it and inflates its own layout only when it is
        // null.
        View view = child;

        int groupType = getGroupType(groupPos);

        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (null == inflater) {
            return null;
        }

        // Trip rows are rendered entirely by the TripAdapter, which also receives the recycled
        // view.
        if (groupType == TYPE_TRIP && getGroup(groupPos) instanceof ProcessedTripSummary) {
            ProcessedTripSummary pts = (ProcessedTripSummary) getGroup(groupPos);

            return tripAdapter.fillView(pts, child, viewGroup, null, false, false);
        } else if (groupType == TYPE_CARD) {
            if (null == view) {
                view = inflater.inflate(R.layout.summary_expandable_list_collapsed, null);
            }

            updateArrows(view, isExpanded);
            fillWithMetrics(view, getGroup(groupPos));
            return view;
         } else {
            if (null == view) {
                view = inflater.inflate(R.layout.view_trip_list_hint, null);
            }
            updateHintLabel((TextView) view.findViewById(R.id.summaryTripListLabelHint));
            return view;
        }
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPos, int childPos) {
        return false;
    }

    public void removeGroup(int position) {
        // Positions at or past the end are ignored. A removal notifies the list so that rows
        // rebind.
        if (null != mListMetricGroup && position < mListMetricGroup.size()) {
            mListMetricGroup.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Bar x values are 0 to 6, so the cast indexes daysOfWeek directly; for example, x = 2.0
     * returns daysOfWeek[2].
     */
    private String formatDayLabelValue(float x, AxisBase axis) {
        return daysOfWeek[(int) x];
    }

    /**
     * Same rule as formatBarLabel, attached again in updateChart after the data set has been
     * refilled.
     */
    private static String formatUpdatedBarLabel(float value, Entry entry, int viewPortX, ViewPortHandler viewPortHandler) {
        return value == -1 ? "" : String.valueOf((int) value);
    }

    /**
     * Static forwarders to the private navigation and info handlers; both reach navigationHandler,
     * which must already be set.
     */
    static void onDailyLinkClicked(MetricsExpandableListAdapter adapter, TripDateCount dateCount, View v) {
        adapter.navigateToDailyLink(dateCount, v);
    }

    static void onMetricInfoClicked(MetricsExpandableListAdapter adapter, MetricType metricType, View v) {
        adapter.showMetricInfo(metricType, v);
    }

    private void navigateToDailyLink(TripDateCount traceDateCount, View v) {
        navigationHandler.navigateToDay(traceDateCount.dateTime());
    }

    private void showMetricInfo(MetricType metricType, View v) {
        navigationHandler.showMetricInfoDialog(metricType);
    }

    /**
     * Adds or updates the weekly duration panel for a metric with a duration sub-metric. It
     * returns without touching the card when the configuration turns off summary card durations.
     */
    private void showDistractionLayout(MetricType type, View child, MetricsGroup data) {
        if (!ConfigUtils.shouldShowSummaryCardDuration(mContext, TAG)) {
            return;// die early
        }

        View createdView = setDurationLayout(child);
        if (null == createdView)
            return;

        MetricType subType = type.getDurationSubMetric();
        boolean showTheLayout = subType != null && includedMetrics.contains(subType);

        // In a first week, or when the metric has no included duration sub-metric, the panel stays
        // hidden and the combo box keeps the visibility that fillChildWithData gave it.
        if (data.isFirstWeek() || !showTheLayout) {
            createdView.setVisibility(View.GONE);
        } else {
            // The panel and the combo box are shown one at a time: the panel repeats the
            // week-over-week change and adds the current week's duration.
            comboView.setVisibility(View.GONE);
            createdView.setVisibility(View.VISIBLE);
            ImageView previousWeekImg = (ImageView) createdView.findViewById(R.id.previous_week_img);
            previousWeekImg.setImageResource(R.drawable.no_change);
            showChangesToUser((TextView) createdView.findViewById(R.id.previous_week_value), previousWeekImg, data);
            TextView detailsText = (TextView)createdView.findViewById(R.id.previous_week_details);
            // First weeks take the other branch, so this resolves to visible here.
            detailsText.setVisibility(data.isFirstWeek() ? View.INVISIBLE : View.VISIBLE);

            ImageView currentWeekImg = (ImageView) createdView.findViewById(R.id.current_week_img);
            TextView value = (TextView) createdView.findViewById(R.id.current_week_value);
            value.setTypeface(value.getTypeface(), Typeface.BOLD);
            // A -1 resource id is skipped, leaving the layout's own image in place.
            if (subType.drawableResourceId() != -1) {
                currentWeekImg.setImageResource(subType.drawableResourceId());
            }

            // Reads the sub-metric from the totals stored by updateMetricsGroup, so that method
            // must have run for the week shown.
            double val = getMetricValue(subType, currentWeekMetric, eventConfiguration);
            setDuration(value, val);
        }
    }

    /**
     * Splits durationSecs with two Utils.getRoundedTime calls, the flag false and then true, and
     * fills the results in that order into the duration format string.
     */
    private void setDuration(TextView value, double durationSecs) {
        long roundedMin = Utils.getRoundedTime(durationSecs, false);
        long roundedSec = Utils.getRoundedTime(durationSecs, true);
        value.setText(mContext.getString(R.string.weekly_distraction_duration_format, roundedMin, roundedSec));
    }

    /**
     * Returns the duration panel inside the child's ConstraintLayout and creates it only once. The
     * layout resource id doubles as the view tag, so a recycled child finds its existing panel
     * instead of adding another.
     */
    public View setDurationLayout(View child) {
        ConstraintLayout layout = (ConstraintLayout) child.findViewById(R.id.constraint_layout);
        View createdView = layout.findViewWithTag(R.layout.weekly_duration_layout);

        if (null != createdView) {
            return createdView;
        }

        LayoutInflater inflater = LayoutInflater.from(child.getContext());

        createdView = inflater.inflate(R.layout.weekly_duration_layout, null);

        ViewGroup.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT);
        createdView.setLayoutParams(layoutParams);
        // ConstraintSet connects views by id, so the inflated view needs a unique id before it is
        // constrained.
        createdView.setId(View.generateViewId());
        createdView.setTag(R.layout.weekly_duration_layout);
        layout.addView(createdView);

        View divider = child.findViewById(R.id.divider_middle);
        View bottomView = child.findViewById(R.id.daily_details);

        // Chains the panel between divider_middle and daily_details. The panel hangs below the
        // divider and daily_details is re-anchored beneath it, so the details move down instead of
        // overlapping.
        ConstraintSet constraint = new ConstraintSet();
        constraint.clone(layout);
        constraint.connect(createdView.getId(), ConstraintSet.START, layout.getId(), ConstraintSet.START);
        constraint.connect(createdView.getId(), ConstraintSet.END, layout.getId(), ConstraintSet.END);
        constraint.connect(createdView.getId(), ConstraintSet.TOP, divider.getId(), ConstraintSet.BOTTOM);
        constraint.connect(bottomView.getId(), ConstraintSet.TOP, createdView.getId(), ConstraintSet.BOTTOM);
        constraint.applyTo(layout);

        return createdView;
    }

    /**
     * Binds the expanded child of a card: a help text that opens the metric info dialog, the
     * week-over-week change line and the duration panel. Other group kinds are ignored.
     */
    public void fillChildWithData(View child, Object data) {
        if (!(data instanceof MetricsGroup))
            return;

        TextView textHelp = (TextView) child.findViewById(R.id.distraction_help_text);
        TextView changeVal = (TextView) child.findViewById(R.id.expanded_change_value);
        TextView changeText = (TextView) child.findViewById(R.id.expanded_change_text);
        ImageView img = (ImageView) child.findViewById(R.id.expanded_change_icon);
        comboView = child.findViewById(R.id.change_details_combo_box);
        // The caption names the comparison baseline, which differs when the visible week is not
        // the latest one.
        changeText.setText((summaryManager.isLatestWeek()) ? R.string.expanded_child_text
                : R.string.expanded_child_text_previous);
        // If any of these views is missing from the layout, the rest of the binding is skipped.
        if (null != textHelp && null != changeVal && null != img) {
            MetricsGroup group = (MetricsGroup) data;
            MetricType distractionType = group.getDistractionType();
            String helpText = mContext.getResources().getString(R.string.metric_info_title, SummaryUtils.getWeeklyMetricLabel(mContext, distractionType));
            textHelp.setText(helpText);
            textHelp.setOnClickListener(v -> showMetricInfo(distractionType, v));

            // A first week has no baseline, so the change combo box is hidden.
            if (group.isFirstWeek()) {
                comboView.setVisibility(View.GONE);
            } else {
                comboView.setVisibility(View.VISIBLE);
            }
            showChangesToUser(changeVal, img, group);
            showDistractionLayout(distractionType, child, group);
        }
    }

    /**
     * Binds the collapsed card: the metric label, the current week's total with locale grouping
     * (1234 shows as "1,234" in English locales) and the change arrow.
     */
    public void fillWithMetrics(View child, Object data) {
        if (null == data) {
            return;
        }

        TextView title = (TextView) child.findViewById(R.id.distraction_type);
        TextView changeVal = (TextView) child.findViewById(R.id.metric_change);
        TextView metric = (TextView) child.findViewById(R.id.metric_value);
        ImageView img = (ImageView) child.findViewById(R.id.trend_icon);
        if (null != title && null != changeVal && null != metric) {
            if (!(data instanceof MetricsGroup)) {
                return;
            }

            MetricsGroup group = (MetricsGroup) data;
            title.setText(SummaryUtils.getWeeklyMetricLabel(mContext, group.getDistractionType()));
            title.setTypeface(null, Typeface.BOLD);

            metric.setText(String.format(Locale.getDefault(), "%,d", group.getFinalDistractionVal()));
            showChangesToUser(changeVal, img, group);
            // The row's change reads with what it is measured against, as the opened row's does.
            changeVal.setText(Math.abs(group.getDistractionChange()) + " " + mContext.getString(summaryManager.isLatestWeek()
                    ? R.string.expanded_child_text : R.string.expanded_child_text_previous));
        }
    }


    /**
     * The arrow follows the sign of last week minus current from calculateMetricData, so a
     * positive change means fewer events this week and gets the down arrow. For example, 10 last
     * week and 7 now gives 3, a down arrow and "3"; 5 and 8 gives -3, shown as "3" with the up
     * arrow.
     */
    public void showChangesToUser(TextView changeVal, ImageView img, MetricsGroup group) {
        if (group.isFirstWeek()) {
            changeVal.setVisibility(View.INVISIBLE);
            img.setVisibility(View.INVISIBLE);
        } else {
            changeVal.setVisibility(View.VISIBLE);
            img.setVisibility(View.VISIBLE);
        }
        int value = group.getDistractionChange();
        if (value > 0) {
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_trend_arrow_down));
            changeVal.setText(String.valueOf(value));
        } else if (value < 0) {
            changeVal.setText(String.valueOf(value * (-1)));
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ic_trend_arrow_up));
        } else {
            // A zero change hides the number even outside the first week, leaving only the
            // no-change icon.
            img.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no_change));
            changeVal.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the up arrow when the card is expanded and the down arrow when it is collapsed.
     * Layouts without the indicator are skipped silently.
     */
    private void updateArrows(View child, boolean isExpanded) {
        if (null == child) {
            return;
        }

        ImageView groupIndicator = child.findViewById(R.id.group_indicator_custom);

        if (null == groupIndicator) {
            return;
        }

        if (isExpanded) {
            groupIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.up_arrow));
        } else {
            groupIndicator.setImageDrawable(mContext.getResources().getDrawable(R.drawable.down_arrow));
        }
    }
    /**
     * Rebuilds the group list for the week that contains date. updateDataSourceWithMetrics
     * replaces the list with fresh metric cards; then, when the weekly trip list is enabled, the
     * hint entry and the visible trips are appended after them. No notifyDataSetChanged call is
     * made here.
     */
    public void updateDataSource(DateTime date) {
        if (date == null)
            return;
        if (summaryManager.mWeeklySummaryMap == null)
            return;
        updateDataSourceWithMetrics(date);
        if (summaryManager.isWeeklyTripListEnabled()) {
            // The string resource id is stored as an Integer, which getGroupType classifies as the
            // hint row.
            mListMetricGroup.add(R.string.trip_recording_hint);
            addTrips();
        }
    }

    public void addTrips()  {
        List<ProcessedTripSummary> trips = summaryManager.getTripsForVisibleDate();
        if (trips != null) {
            mListMetricGroup.addAll(trips);
        }
    }

    /**
     * Loads trip counts for the week, then looks up the visible week's summary under the key of
     * its start date (dates[0]) and chooses a comparison baseline.
     */
    public void updateDataSourceWithMetrics(DateTime date) {
        tripsCounts = summaryManager.getTripCountsByDayForWeekWithWeeklyMap();

        DateTime[] dates = summaryManager.getEdgeDatesWeek(date);
        Map<Date, TripMetric> allSummary  = summaryManager.mWeeklySummaryMap;
        if (dates == null || dates.length < 2 || allSummary == null)
            return;

        DateTime currentDate = dates[0];
        Date key = SummaryManager.getFormattedDateForMap(currentDate);
        if (key == null)
            return;

        TripMetric currentWeekValue = allSummary.get(key);

        // There is no comparison in the first week, or in the second week when the first week was
        // partial.
        if (summaryManager.isFirstWeek(date) || (summaryManager.isSecondWeek(date) && summaryManager.isFirstWeekPartial())) {
            handleMetricsHelper(false, currentWeekValue ,null);
        } else {
            TripMetric lastWeekValue = null;

            // determine if we should get the current week or last week for comparison
            if (summaryManager.isSameMetricWeek(new DateTime(), currentDate)) {
                // When the visible week is the current metric week, the baseline is
                // calculateWeekToDateSummary from the week's start date to now.
                lastWeekValue = summaryManager.calculateWeekToDateSummary(currentDate, new DateTime());
            } else {
                // or the last full week for comparison
                key = SummaryManager.getFormattedDateForMap(currentDate.minusDays(7));
                // Otherwise the baseline is the stored summary keyed seven days before the week
                // start. A missing key leaves it null, and updateMetricsGroup turns null into an
                // empty metric.
                if (key != null)
                    lastWeekValue = allSummary.get(key);
            }

            handleMetricsHelper(true, currentWeekValue, lastWeekValue);
        }
    }

    /**
     * previousWeek true means a baseline exists; it is passed on inverted, as the first-week flag.
     */
    public void handleMetricsHelper(boolean previousWeek, TripMetric currentWeekValue, TripMetric lastWeekValue) {
        // is comparison possible or is this the first week?
        if (!previousWeek) {
            updateMetricsGroup(currentWeekValue, null, true);
        } else {
            updateMetricsGroup(currentWeekValue, lastWeekValue, false);
        }
    }

    /**
     * Replaces the group list with a new one holding only metric cards, so the hint and trips must
     * be appended after this runs. Null metrics become empty TripMetric objects, so every metric
     * still gets a value. It also refreshes includedMetrics and eventConfiguration, which
     * getChartData, eventsForDay and the duration panel rely on.
     */
    private void updateMetricsGroup(TripMetric currentWeekMetric, TripMetric lastWeekMetric, boolean isFirstWeek) {
        if (null == currentWeekMetric) {
            currentWeekMetric = new TripMetric();
        }

        if (null == lastWeekMetric) {
            lastWeekMetric = new TripMetric();
        }

        includedMetrics = summaryManager.getWeeklyConfiguredMetrics();
        eventConfiguration = SummaryUtils.createEventConfiguration(includedMetrics);
        mListMetricGroup = new ArrayList<>();

        for (MetricType type : includedMetrics) {
            // Sub-metrics get no card of their own; they appear only through their parent's
            // duration panel.
            if (!type.isSubMetric()) {
                calculateMetricData(type, currentWeekMetric, lastWeekMetric, isFirstWeek);
            }
        }

        this.currentWeekMetric = currentWeekMetric;
    }

    /**
     * Builds one card from the current value and the change, computed as last minus current, each
     * truncated to int. For example, 4.0 now and 9.0 before gives the value 4 and the change 5.
     */
    private void calculateMetricData(MetricType type, TripMetric currentWeekMetric, TripMetric lastWeekMetric, boolean isFirstWeek) {
        double distractionVal = getMetricValue(type, currentWeekMetric, eventConfiguration);

        int finalDistractionVal = (int) distractionVal;
        double lastWeekVal = getMetricValue(type, lastWeekMetric, eventConfiguration);
        int differenceVal = (int) (lastWeekVal - distractionVal);

        mListMetricGroup.add(new MetricsGroup(type, differenceVal, finalDistractionVal, isFirstWeek));
    }

    public void setDailyNavigationHandler(NavigationHandler navigationHandler) {
        this.navigationHandler = navigationHandler;
    }

    public double getMetricValue(MetricType type, TripMetric dailyMetric, EventConfiguration configuration) {
        return SummaryUtils.getMetricValue(type, dailyMetric, configuration);
    }

    /**
     * Must run after updateMetricsGroup, because it reads includedMetrics. The profile's
     * registration date is the earliest day that can show a 0 instead of -1.
     */
    public void getChartData(Profile profile) {
        if (profile == null)
            return;

        metricEventsCount = calculateChartData(includedMetrics, profile.registrationDate);
    }

    /**
     * For the visible week, walks seven days from its start and appends one value for each
     * included metric on each day. Each list therefore holds up to seven entries in day order.
     */
    private Map<MetricType, List<Integer>> calculateChartData(List<MetricType> includedMetrics, Date d) {
        Map<MetricType, List<Integer>> result = new HashMap<>();

        DateTime visibleDate = summaryManager.getCurrentVisibleDate();
        DateTime[] dates = summaryManager.getEdgeDatesWeek(visibleDate);
        if (dates == null || dates.length < 2)
            return result;

        DateTime currentDate = dates[0];
        if (summaryManager.mDailySummaryMap == null)
            return result;

        for (int i = 0; i < 7; i++) {
            Date key = SummaryManager.getFormattedDateForMap(currentDate.plusDays(i));

            // A day whose key cannot be formatted adds nothing to any list.
            if (key == null)
                continue;

            for (MetricType type : includedMetrics) {
                if (result.get(type) == null) {
                    result.put(type, new ArrayList<Integer>(7));
                }

                List<Integer> results = result.get(type);

                // A day with a daily summary gets its event count, or 0 for a null summary. A day
                // without one gets -1 if it falls before registration or after now, which hides
                // its label, and 0 otherwise. For example, after registering on the week's fourth
                // day, the first three days show -1 when they have no summary.
                if (summaryManager.mDailySummaryMap.containsKey(key)) {
                    TripMetric dailyMetric = summaryManager.mDailySummaryMap.get(key);
                    int eventCount = (dailyMetric == null) ? 0 : eventsForDay(type, dailyMetric);
                    results.add(eventCount);
                } else {
                    results.add(currentDate.plusDays(i).isBefore(new DateTime(d)) || currentDate.plusDays(i).isAfterNow()? -1 : 0);
                }
            }
        }

        return result;
    }

    /**
     * Bulk editing is handled entirely by the TripAdapter.
     */
    public void bulkEdit(androidx.appcompat.view.ActionMode callback) {
        tripAdapter.bulkEditClicked(callback);
    }

    public void setTripAdapter(TripAdapter tripAdapter) {
        this.tripAdapter = tripAdapter;
    }

    /**
     * Notifies the list so that trip rows redraw in the new edit mode.
     */
    public void toggleEditMode(final boolean isEnabled) {
        tripAdapter.setBulkEdit(isEnabled);
        notifyDataSetChanged();
    }

    /**
     * Binds the chart of a card's child. A chart that already holds data is cleared and refilled
     * through updateChart, while a fresh chart is fully set up by initializeChart. The navigation
     * link is hidden first and shown again only when a bar gets highlighted.
     */
    public void setChartData(View view, int groupPos) {
        BarChart chart = (BarChart) view.findViewById(R.id.chart);
        // The listener reads the group position from this tag, so a recycled chart uses its new group.
        chart.setTag(R.id.chart, groupPos);
        boolean shouldUpdate = chart.getBarData() != null && chart.getBarData().getDataSetCount() > 0;

        updateDailyNavigationLink(view, -1);

        if (shouldUpdate) {
            clearChartData(chart);
        }

        MetricsGroup group = (MetricsGroup) getGroup(groupPos);
        MetricType metricType = group.getDistractionType();

        List<Integer> values = metricEventsCount.get(metricType);

        // Without counts for this metric the chart stays empty, and a reused chart stays cleared.
        if (values == null || values.isEmpty()) {
            return;
        }

        YAxis axis = chart.getAxisLeft();
        axis.setEnabled(false);

        axis.setAxisMinimum(0f); // range is fixed from 0 to count

        // The y range runs from 0 to the largest daily value plus 2, leaving room for value
        // labels; counts that peak at 5 give a maximum of 7.
        float pad = 2f;
        float max = Collections.max(values) + pad;

        axis.setAxisMaximum(max);

        if (shouldUpdate) {
            updateChart(view, chart, group, values);
        } else {
            initializeChart(groupPos, view, chart, group, values);
        }
    }

    /**
     * Empties the first data set in place, so that updateChart can refill it while its styling and
     * listener stay as they are.
     */
    private void clearChartData(BarChart chart) {
        BarDataSet dataSet = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
        dataSet.clear();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }

    /**
     * One-time chart setup: it hides the grid, description, legend and right axis, labels the x
     * axis with day letters, builds seven entries and picks the tap listener for the navigation
     * mode.
     */
    private void initializeChart(final int position, final View convertView, final BarChart chart, MetricsGroup group, final List<Integer> values) {
        chart.setDrawGridBackground(false);
        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setScaleEnabled(false);
        chart.setExtraBottomOffset(15F);

        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);

        XAxis xAxis = chart.getXAxis();
        int fontSize = 14;
        xAxis.setTextSize(fontSize);
        xAxis.setTextColor(ContextCompat.getColor(mContext, R.color.dw_body_text));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setValueFormatter(this::formatDayLabelValue);

        ArrayList<BarEntry> yVals1 = new ArrayList<>();

        // Reads values at indices 0 to 6, matching the seven days produced by calculateChartData.
        for (int i = 0; i < daysOfWeek.length; i++) {
            yVals1.add(new BarEntry(i, values.get(i)));
        }

        BarDataSet label = new BarDataSet(yVals1, "");
        label.setDrawValues(true);
        label.setDrawIcons(false);
        setChartHighlightColor(label);

        chart.setData(createBarData(label, group.getDistractionType()));

        // Highlight mode. A tap on a positive bar stores its highlight for this group and shows
        // that day's navigation link. A tap on a 0 or -1 bar re-applies the stored highlight, or
        // none if the group has none, so an empty day is never left selected.
        final OnChartValueSelectedListener selectedListener = new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null) {
                    return;
                }

                // The group position is read from the chart tag instead of the captured position,
                // because a recycled chart may now belong to another group.
                int groupPos = (Integer) chart.getTag(R.id.chart);
                if (e.getY() > 0f) {
                    groupHighlightMap.put(groupPos, h);
                    updateDailyNavigationLink(convertView, (int) e.getX());
                } else {
                    chart.highlightValue(groupHighlightMap.get(groupPos), false);
                }
            }

            @Override
            public void onNothingSelected() {
                chart.highlightValue(groupHighlightMap.get((Integer) chart.getTag(R.id.chart)), false);
            }
        };

        // Direct mode. A tap on a positive bar navigates at once to the day found in tripsCounts
        // at the bar's x index; taps on empty bars do nothing.
        final OnChartValueSelectedListener directListener = new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                if (e == null) {
                    return;
                }

                if (e.getY() > 0f) {
                    TripDateCount dateCount = tripsCounts.get((int) e.getX());
                    navigationHandler.navigateToDay(dateCount.dateTime());
                }
            }

            @Override
            public void onNothingSelected() { }
        };

        // Turns off highlighting while dragging, so the selection moves only on taps.
        chart.setHighlightPerDragEnabled(false);
        OnChartValueSelectedListener listener = isDirectChartNavigationEnabled ? directListener : selectedListener;
        chart.setOnChartValueSelectedListener(listener);

        // In highlight mode, the most recent day with events starts out selected.
        if (!isDirectChartNavigationEnabled) {
            highlightLatestBarData(convertView, chart, values);
        }
    }

    /**
     * In direct mode the highlight colour is set but made fully transparent, so a tap shows no
     * selection. Otherwise a resource flag decides whether an opaque highlight colour is set; if
     * it is off, the library's default is kept.
     */
    public void setChartHighlightColor(BarDataSet label) {
        if (isDirectChartNavigationEnabled) {
            label.setHighLightColor(ContextCompat.getColor(mContext, R.color.summary_highlight_color));
            label.setHighLightAlpha(0);
        } else if (mContext.getResources().getBoolean((R.bool.isDefaultChartHighlightingEnabled))) {
            label.setHighLightColor(ContextCompat.getColor(mContext, R.color.summary_highlight_color));
            label.setHighLightAlpha(255);
        }
    }

    /**
     * Refills the cleared data set with seven new entries, re-highlights in highlight mode, then
     * notifies and redraws. The listener from initializeChart is kept and reads the new group from
     * the tag.
     */
    private void updateChart(View view, BarChart chart, MetricsGroup group, List<Integer> values) {
        BarDataSet label = (BarDataSet) chart.getBarData().getDataSetByIndex(0);

        // Chart Data
        for (int i = 0; i < daysOfWeek.length; i++) {
            BarEntry val = new BarEntry(i, values.get(i));
            label.addEntry(val);
        }

        if (!isDirectChartNavigationEnabled) {
            highlightLatestBarData(view, chart, values);
        }

        chart.notifyDataSetChanged();

        BarData data = chart.getBarData();

        IValueFormatter formatter = MetricsExpandableListAdapter::formatUpdatedBarLabel;

        for (IDataSet set : data.getDataSets()) {
            set.setValueFormatter(formatter);
        }

        chart.invalidate();
    }

    /**
     * Shows the trip-count link for bar highlightIdx, or hides it for -1 or in direct mode. The
     * text combines a plural trip count with the day string taken from tripsCounts at that index,
     * and a click navigates to that day.
     */
    private void updateDailyNavigationLink(View view, int highlightIdx) {
        TextView dailyNavigationLink = view.findViewById(R.id.navigation_link);
        View dailyNavigationDivider = view.findViewById(R.id.nav_divider);

        if (dailyNavigationLink == null || dailyNavigationDivider == null) {
            return;
        }

        if (isDirectChartNavigationEnabled || highlightIdx == -1) {
            dailyNavigationLink.setVisibility(View.GONE);
            dailyNavigationDivider.setVisibility(View.GONE);
        } else {
            dailyNavigationLink.setVisibility(View.VISIBLE);
            dailyNavigationDivider.setVisibility(View.VISIBLE);

            TripDateCount dateCount = tripsCounts.get(highlightIdx);
            int tripNumber = dateCount.tripCount();
            String tripsQty = mContext.getResources().getQuantityString(R.plurals.metric_card_number_of_trips, tripNumber, tripNumber);

            String dailyNavigationText = mContext.getResources().getString(R.string.expandable_list_metric_nav_text, tripsQty, dateCount.dateTimeAsDayString());
            dailyNavigationLink.setText(dailyNavigationText);
            dailyNavigationLink.setOnClickListener(v -> navigateToDailyLink(dateCount, v));
        }
    }

    /**
     * Scans from the last day backwards and highlights the first day with a positive count; for
     * example, values 0, 2, 0, 1, -1, -1, -1 highlight index 3. When no day qualifies, the link is
     * hidden.
     */
    private void highlightLatestBarData(View view, BarChart chart, List<Integer> values) {
        // Find today or most recent bar data
        int highlightIdx = values.size();

        while (highlightIdx-- > 0) {
            if (values.get(highlightIdx) != null && values.get(highlightIdx) > 0) {
                float idx = highlightIdx;

                // With no data sets the highlight is cleared instead; otherwise the Highlight
                // targets data set index 0 at that x.
                if (chart.getData().getDataSetCount() <= 0) {
                    chart.highlightValue(null, true);
                } else {
                    chart.highlightValue(new Highlight(idx, 0, -1), true);
                }

                updateDailyNavigationLink(view, highlightIdx);

                return;
            }
        }

        updateDailyNavigationLink(view, -1);
    }

    /**
     * Shows a hint only when the visible date has trips, tripsCounts holds more entries than
     * USER_LABEL_HINT_MIN_TRIP_COUNT, the last visible trip is COMPLETE and at least one of the
     * two dialogs has not been shown yet. The recording hint takes priority, and the labelling
     * hint also needs its configuration flag. In every other case the label is hidden.
     */
    private void updateHintLabel(TextView label) {
        boolean shouldDisplay = false;
        List<ProcessedTripSummary> visibleTrips = summaryManager.getTripsForVisibleDate();

        if (null != visibleTrips && visibleTrips.size() > 0) {
            Date showedRecordingTime = tripAdapter.getShowedRecordingDialogTime();
            Date showedLabellingTime = tripAdapter.getShowedLabelDialogTime();

            if (tripsCounts.size() > TripListFragment.USER_LABEL_HINT_MIN_TRIP_COUNT) {
                if (visibleTrips.get(visibleTrips.size() - 1).tripState == TripState.COMPLETE &&
                        (showedRecordingTime == null || showedLabellingTime == null)) {
                    if (showedRecordingTime == null) {
                        label.setText(R.string.trip_recording_hint);
                        shouldDisplay = true;
                    } else if (showedLabellingTime == null && ConfigUtils.shouldShowTripLabellingDialog(mContext)){
                        label.setText(R.string.trip_label_hint);
                        shouldDisplay = true;
                    }
                }
            }
        }

        if (shouldDisplay) {
            label.setVisibility(View.VISIBLE);
        } else {
            label.setVisibility(View.GONE);
        }
    }
}
