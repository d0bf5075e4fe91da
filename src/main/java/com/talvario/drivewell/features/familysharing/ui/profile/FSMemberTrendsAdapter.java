/*
 * Renders one chart card per score history in a list: each getView call may trim the history to
 * recent days, turns its dated scores into chart entries, picks a title and colour pair from the
 * history's handle, and fills a row holding a title, an animated score, a date and a line chart.
 * Chart x values are dates as floats, and dateFloatLongMap, shared by the entry builder, the axis
 * formatters and the touch listeners, maps each float back to the exact milliseconds. Near current
 * epoch times one float step is 131072 ms, so without the map labels and dates could be off by
 * about a minute. Touch listeners show the chosen point's score and date and return to the most
 * recent point when the gesture ends.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.talvario.drivewell.R;
import com.talvario.drivewell.features.familysharing.data.model.DateScore;
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistory;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.drivewell.widgets.GraphListView;
import com.talvario.sdk.CLog;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.robinhood.ticker.TickerView;

import androidx.core.content.ContextCompat;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import com.github.mikephil.charting.data.LineData;

import com.github.mikephil.charting.highlight.Highlight;


public class FSMemberTrendsAdapter extends ArrayAdapter<ScoreHistory> {

    public static final String TAG = "TrendsAdapter";

    private final Context context;
    /**
     * Filled by getXYValues and never cleared, so it keeps keys from every row drawn. Two dates
     * that round to the same float share a key, and the later put wins.
     */
    private final HashMap<Float, Long> dateFloatLongMap;
    private final boolean isDashboard;
    private final boolean showMonthsAsLabels;
    /**
     * Zero or less leaves the history unfiltered; 91 also changes the chart's offsets and x label
     * count.
     */
    private final int filterDays;
    /**
     * The same list handed to ArrayAdapter, so getView reads the rows the adapter counts.
     */
    private final List<ScoreHistory> scoreHistories;

    private final DateFormat formatter;
    /**
     * When true, getView hides the score ticker and y-axis labels, turns off touch and shortens
     * titles.
     */
    private final boolean shouldHideNumericScore;

    /**
     * getView inflates its own layout and never calls super.getView, so resource does not shape
     * the rows built here.
     */
    public FSMemberTrendsAdapter(Context context, int resource, List<ScoreHistory> objects, boolean isDashboard, boolean showMonthsAsLabels, int filterDays) {
        super(context, resource, resource, objects);

        this.context = context;
        this.isDashboard = isDashboard;
        this.showMonthsAsLabels = showMonthsAsLabels;
        this.dateFloatLongMap = new HashMap<>();
        this.filterDays = filterDays;
        this.scoreHistories = objects;
        this.formatter = ConfigUtils.getDateFormat(context, true);
        shouldHideNumericScore = ConfigUtils.shouldHideNumericScore(context);
    }

    /**
     * Keeps a point only when Utils.isDateWithinGivenRange accepts its date for the given day
     * count.
     */
    private Predicate<DateScore> getDateFilteringPredicate(int filterDays) {
        return new Predicate<DateScore>() {
            @Override
            public boolean test(DateScore dateScore) {
                return Utils.isDateWithinGivenRange(dateScore.date, filterDays);
            }
        };
    }

    /**
     * Month labels print "MMM"; day labels print "MM-dd" with the ISO setting and "MMM d" without
     * it, so one date in March gives "Mar", "03-05" or "Mar 5".
     */
    private String getDateFormatterPattern() {
        String format;
        if (!showMonthsAsLabels) {
            if (ConfigUtils.isISOFormatEnabled(context, true)) {
                format = "MM-dd";
            } else {
                format = "MMM d";
            }
        } else {
            format = "MMM";
        }
        return format;
    }

    /**
     * The dashboard and the full trends screen use different title strings.
     */
    public String getTrendsOverallTitle() {
        return isDashboard ? context.getResources().getString(R.string.dash_trends_overall_title) : context.getResources().getString(R.string.trends_overall_title);
    }

    public class MonthXAxisFormatter extends NonDuplicateAxisValueFormatter {

        private MonthXAxisFormatter() {
        }

        @Override
        public boolean isDuplicateLabel(DateTime visitedDate, DateTime currentDate) {
            // Only the month of year is compared, so the same month of two different years counts
            // as a repeat when their ticks are adjacent.
            return visitedDate != null && visitedDate.getMonthOfYear() == currentDate.getMonthOfYear();
        }
    }

    public class DateXAxisFormatter extends NonDuplicateAxisValueFormatter {

        private DateXAxisFormatter() {
        }

        @Override
        public boolean isDuplicateLabel(DateTime visitedDate, DateTime currentDate) {
            // Compares year, month and day only, so several ticks on one UTC day print a single
            // label.
            return visitedDate != null && DateTimeComparator.getDateOnlyInstance().compare(visitedDate, currentDate) == 0;
        }
    }

    /**
     * Prints a label only when it differs from the last printed one, and returns "" otherwise.
     * Ticks on Jan 3, Jan 20 and Feb 2 give "Jan", "", "Feb". The last printed date is kept on the
     * instance and reset at the axis's first entry, so each measuring or drawing pass starts afresh.
     */
    public abstract class NonDuplicateAxisValueFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
        /**
         * Null means nothing has been printed yet in the current pass.
         */
        private DateTime visitedDate;

        @Override
        public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
            String labelText = "";
            // Axis ticks are usually not data points, so when the value is not a key the float
            // itself is taken as milliseconds.
            Long exact = dateFloatLongMap.get(value);
            DateTime currentDate = new DateTime(exact != null ? exact : (long) value).toDateTime(DateTimeZone.UTC);
            // Built in UTC to match currentDate, so the label shows the UTC day.
            DateTimeFormatter formatter =
                    DateTimeFormat.forPattern(getDateFormatterPattern()).withZoneUTC();

            // With a null axis or no entries the last printed date carries over from the previous
            // call.
            if (axis != null && axis.mEntryCount > 0 && value == axis.mEntries[0]) {
                visitedDate = null;
            }

            // Both subclasses return false for a null visitedDate, so the first label of a pass
            // always prints.
            if (!isDuplicateLabel(visitedDate, currentDate)) {
                labelText = formatter.print(currentDate);
                visitedDate = currentDate;
            }
            return labelText;
        }

        public abstract boolean isDuplicateLabel(DateTime visitedDate, DateTime currentDate);
    }


    /**
     * Views of one row; getView reads this from the row's tag when one is set, and otherwise looks
     * each view up again.
     */
    public static class TrendHolder {
        TextView graphTitle;
        TickerView score;
        LineChart chart;
        ViewGroup container;
        TextView date;

        private TrendHolder() {
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CLog.d(TAG, "getView");

        // Rows come straight from scoreHistories by position, matching the list held by
        // ArrayAdapter.
        ScoreHistory sh = scoreHistories.get(position);

        if (filterDays > 0) {
            // The filtered list replaces sh.data on the history object itself, so removed points
            // stay gone for later calls and for other holders of that object.
            sh.data = (ArrayList<DateScore>) sh.data.stream().filter(getDateFilteringPredicate(filterDays)).collect(Collectors.toList());
        }

        // Besides building the entries, this fills dateFloatLongMap, which the date text and
        // listeners below rely on.
        ArrayList<Entry> values = getXYValues(sh);

        // Defaults used when the handle is null or unknown: the main colour for line, fill and
        // score, with an empty title.
        int lineColorResource = R.color.main_color;
        int fillColor = lineColorResource;
        String graphTitleString = "";

        // Each handle chooses a title and a line and fill colour pair; several share a pair, such
        // as DISTANCE and NIGHT, which both use the distraction colours.
        if (sh.handle != null) {
            switch (sh.handle) {
                case OVERALL:
                    graphTitleString = getTrendsOverallTitle();
                    lineColorResource = R.color.overall_line;
                    fillColor = R.color.overall_under;
                    break;
                case SPEEDING:
                    graphTitleString = context.getResources().getString(R.string.trends_speeding_title);
                    lineColorResource = R.color.speeding_line;
                    fillColor = R.color.speeding_under;
                    break;
                case BRAKING:
                    graphTitleString = context.getResources().getString(R.string.trends_braking_title);
                    lineColorResource = R.color.braking_line;
                    fillColor = R.color.braking_under;
                    break;
                case ACCELERATION:
                    graphTitleString = context.getResources().getString(R.string.trends_acceleration_title);
                    lineColorResource = R.color.acceleration_line;
                    fillColor = R.color.acceleration_under;
                    break;
                case CORNERING:
                    graphTitleString = context.getResources().getString(R.string.trends_cornering_title);
                    lineColorResource = R.color.cornering_line;
                    fillColor = R.color.cornering_under;
                    break;
                case DISTANCE:
                    graphTitleString = context.getResources().getString(R.string.trends_distance_title);
                    lineColorResource = R.color.distraction_line;
                    fillColor = R.color.distraction_under;
                    break;
                case DISTRACTION:
                    graphTitleString = context.getResources().getString(R.string.trends_distraction_title);
                    lineColorResource = R.color.distraction_line;
                    fillColor = R.color.distraction_under;
                    break;
                case SMOOTHNESS:
                    graphTitleString = context.getResources().getString(R.string.trends_smoothness_title);
                    lineColorResource = R.color.speeding_line;
                    fillColor = R.color.speeding_under;
                    break;
                case TIME_OF_DAY:
                    graphTitleString = context.getResources().getString(R.string.trends_time_of_day_title);
                    lineColorResource = R.color.braking_line;
                    fillColor = R.color.braking_under;
                    break;
                case ROADS:
                    graphTitleString = context.getResources().getString(R.string.trends_roads_title);
                    lineColorResource = R.color.acceleration_line;
                    fillColor = R.color.acceleration_under;
                    break;
                case COVERAGE:
                    graphTitleString = context.getResources().getString(R.string.trends_coverage_title);
                    lineColorResource = R.color.overall_line;
                    fillColor = R.color.overall_under;
                    break;
                case NIGHT:
                    graphTitleString = context.getResources().getString(R.string.trends_night_title);
                    lineColorResource = R.color.distraction_line;
                    fillColor = R.color.distraction_under;
                    break;
                default:
                    CLog.e(TAG, "supplied unknown handle " + sh.handle);
            }
        }

        // Keeps the text before the first colon, so a title such as "Braking: x" becomes
        // "Braking"; a title without a colon is kept whole.
        if (shouldHideNumericScore) {
            graphTitleString = graphTitleString.split(":")[0];
        }

        // Starts as the handle's line colour; a resource flag below may swap it for the ticker
        // colour.
        int scoreColor = lineColorResource;

        // Reuses a recycled row when the list supplies one; attachToRoot is false because the list
        // adds the row itself.
        if (convertView == null) {

            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.trends_item, parent, false);
        }

        TrendHolder holder;

        convertView.setElevation(context.getResources().getDimension(R.dimen.dash_cards_elevation));

        if (convertView.getTag() != null) {
            holder = (TrendHolder) convertView.getTag();
        } else {
            holder = new TrendHolder();
            holder.score = (TickerView) convertView.findViewById(R.id.score);
            holder.chart = convertView.findViewById(R.id.linechart);
            holder.graphTitle = convertView.findViewById(R.id.graph_title);
            holder.date = convertView.findViewById(R.id.date);
        }

        // Shows the image label, moves the guideline to 5% of the width and removes the ticker;
        // for OVERALL the title is replaced outright, overriding the shortened text.
        if (shouldHideNumericScore) {
            convertView.findViewById(R.id.imageLabelContainer).setVisibility(View.VISIBLE);
            Guideline guideline = convertView.findViewById(R.id.vertical_guideline);
            ConstraintLayout.LayoutParams guidelineParams = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            guidelineParams.guidePercent = 0.05f;
            guideline.setLayoutParams(guidelineParams);
            holder.score.setVisibility(View.GONE);

            if (sh.handle == ScoreHistory.Handle.OVERALL) {
                graphTitleString = context.getResources().getString(R.string.no_score_trends_overall);
            }
        }

        // The title is shown with a trailing space appended.
        holder.graphTitle.setText(graphTitleString +  " ");

        scoreColor = context.getResources().getBoolean(R.bool.isTrendsScoreTextColorEnabled) ? R.color.ticker_text_color : scoreColor;
        holder.score.setTextColor(ContextCompat.getColor(context, scoreColor));

        holder.score.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);

        // Captured for the gesture listener, which casts it to GraphListView, so this adapter
        // expects to be placed in one.
        final ViewGroup parent_temp = parent;

        // With no dated points the chart and texts are cleared and the row returned early, which
        // also keeps the last-entry lookup below from running on an empty list.
        if (values.isEmpty()) { // leave blank
            holder.chart.clear();
            holder.date.setText("");
            holder.score.setText("");
            return convertView;
        }

        ArrayList dataSets = new ArrayList<>();

        // Sorting by x puts the newest date last, which mostRecentScore depends on.
        Collections.sort(values, new com.github.mikephil.charting.utils.EntryXComparator());
        LineDataSet dataSet = new LineDataSet(values, "");
        dataSet.setColor(ContextCompat.getColor(context, lineColorResource));

        // Circles are turned off, so colour 0 and the radius have no visible effect.
        dataSet.setCircleColor(0);
        dataSet.setCircleRadius(com.github.mikephil.charting.utils.Utils.convertDpToPixel(1f));

        dataSet.setDrawCircles(false);
        dataSet.setValueTextSize(9f);
        dataSet.setDrawFilled(true);
        dataSet.setFillColor(ContextCompat.getColor(context, fillColor));// color of fill

        dataSet.setLineWidth(com.github.mikephil.charting.utils.Utils.convertDpToPixel(3f));

        dataSet.setHighlightEnabled(true);
        dataSet.setDrawVerticalHighlightIndicator(true);
        dataSet.setDrawHorizontalHighlightIndicator(true);

        dataSet.setDrawValues(false);
        dataSets.add(dataSet);

        LineData lineData = new LineData(dataSets); // add the datasets

        holder.chart.setData(lineData); // set data
        holder.chart.getDescription().setEnabled(false);

        // On the dashboard the chart is static; elsewhere dragging moves the highlight while taps
        // and scaling do nothing.
        if (isDashboard) {
            holder.chart.setTouchEnabled(false);
        } else {
            holder.chart.setTouchEnabled(true); // enable touch gestures
            holder.chart.setScaleEnabled(false);
            holder.chart.setDragEnabled(true);
            holder.chart.setHighlightPerDragEnabled(true);
            holder.chart.setHighlightPerTapEnabled(false);
        }

        // The newest point, shown whenever nothing is selected.
        final Entry mostRecentScore = values.get(values.size() - 1);


        final TrendHolder holder3 = holder;

        holder.chart.setOnChartGestureListener(new OnChartGestureListener() {

            // A drag that starts on the chart stops the list from scrolling, so horizontal moves
            // go to the highlight.
            @Override
            public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CLog.d(TAG, "gesture start: " + me.getX() + " " + me.getY() + " " + lastPerformedGesture.name());
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {

                    ((GraphListView) parent_temp).setScrollingEnabled(false);
                }
            }

            @Override
            public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
                CLog.d(TAG, "gesture end: " + me.getX() + " " + me.getY() + " " + lastPerformedGesture.name());
                // Any gesture except a single tap resumes list scrolling, clears the highlight and
                // restores the newest score and date; taps are skipped because they never
                // highlight here.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    ((GraphListView) parent_temp).setScrollingEnabled(true);

                    // unselect current highlighted point
                    holder3.chart.highlightValue(null, false);
                    holder3.chart.setLastHighlighted(null);
                    holder3.chart.invalidate();// so implied highlight disappears

                    holder3.score.setText("" + roundToTenth(mostRecentScore.getY()));

                    // The key check keeps a point missing from dateFloatLongMap from reaching the
                    // formatter.
                    if(dateFloatLongMap.containsKey(mostRecentScore.getX())) {
                        holder3.date.setText("" + formatter.format(dateFloatLongMap.get(mostRecentScore.getX())));
                    }
                }
            }

            @Override
            public void onChartLongPressed(MotionEvent me) {
                // The highlight is applied with listener calls on, so onValueSelected updates the
                // score and date for the pressed point.
                Highlight h = holder3.chart.getHighlightByTouchPoint(me.getX(), me.getY());
                holder3.chart.highlightValue(h, true);

                CLog.d(TAG, "long press: " + me.getX() + " " + me.getY());
            }

            @Override
            public void onChartDoubleTapped(MotionEvent me) {
            }

            @Override
            public void onChartSingleTapped(MotionEvent me) {
                CLog.d(TAG, "single tap: " + me.getX() + " " + me.getY());
            }


            @Override
            public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {
                // A fling that moves more vertically than horizontally is only logged.
                if (Math.abs(me2.getX() - me1.getX()) < Math.abs(me2.getY() - me1.getY())) {
                    CLog.d(TAG, "gesture: Up and down fling");
                }

            }

            @Override
            public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
            }

            @Override
            public void onChartTranslate(MotionEvent me, float dX, float dY) {
            }
        });

        // define the click listener
        holder.chart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {

            // DateFormat.format takes either a Date or a Number of milliseconds, which is why the
            // Long is passed directly in the other handlers.
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                holder3.score.setText("" + roundToTenth(e.getY()));

                if (dateFloatLongMap.containsKey(e.getX())) {
                    Date date = new Date(dateFloatLongMap.get(e.getX()));
                    holder3.date.setText("" + formatter.format(date));
                }
            }

            // Clearing the selection returns the row to the newest point, the same as the end of a
            // drag.
            @Override
            public void onNothingSelected() {
                holder3.score.setText("" + roundToTenth(mostRecentScore.getY()));

                if (dateFloatLongMap.containsKey(mostRecentScore.getX())) {
                    holder3.date.setText("" + formatter.format(dateFloatLongMap.get(mostRecentScore.getX())));
                }
            }
        });

        int yAxisMin = context.getResources().getInteger(R.integer.trendsYaxisMin);
        String trendsChartScoreMinKey = context.getString(R.string.mobile_config_key_trend_chart_score_min);
        // The integer resource is the starting minimum, and the config lookup keyed by the string
        // resource replaces it with its result.
        yAxisMin = ConfigUtils.getConfigValue(trendsChartScoreMinKey, yAxisMin);
        XAxis xAxis = holder.chart.getXAxis();

        if (!showMonthsAsLabels) {
            xAxis.setValueFormatter(new DateXAxisFormatter());
            // The 91-day view keeps 6 labels and adds 25 units of right offset so the last label
            // is not cut off.
            if (filterDays == 91) {
                LineChart chart = holder.chart;
                chart.setExtraLeftOffset(0);
                chart.setExtraTopOffset(0);
                chart.setExtraRightOffset(25);
                chart.setExtraBottomOffset(0);
                xAxis.setLabelCount(6);
                xAxis.setAvoidFirstLastClipping(true);
            }
        } else {
            xAxis.setValueFormatter(new MonthXAxisFormatter());
            xAxis.setAvoidFirstLastClipping(true);
            // Asks for one label per point; the month formatter blanks repeats, so each month
            // prints once.
            xAxis.setLabelCount(values.size());
        }
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(context.getColor(R.color.chart_x_axis_color));

        YAxis leftAxis = holder.chart.getAxisLeft();

        leftAxis.setDrawGridLines(true);
        leftAxis.setGridColor(context.getColor(R.color.chart_grid_color));

        leftAxis.setAxisMinimum(yAxisMin);

        // The range ends as 100 minus yAxisMin. A minimum of 40 gives 60.
        leftAxis.setAxisMaximum(100f);

        leftAxis.setTextColor(context.getColor(R.color.chart_y_axis_color));
        leftAxis.setLabelCount(context.getResources().getInteger(R.integer.trends_y_label_count));

        // Runs after the touch setup above, so hiding scores disables touch on every screen.
        if (shouldHideNumericScore) {
            leftAxis.setDrawLabels(false);
            leftAxis.setDrawAxisLine(false);
            holder.chart.setTouchEnabled(false);
        }

        YAxis rightAxis = holder.chart.getAxisRight();
        rightAxis.setEnabled(false);

        holder.chart.getLegend().setEnabled(false);

        holder.chart.invalidate(); // refresh

        // No key check here: getXYValues has just put the key of every entry in values, including
        // the newest.
        holder.date.setText("" + formatter.format(dateFloatLongMap.get(mostRecentScore.getX())));

        // an empty character followed by the digits 0-9
        char[] numberList = new char[11];
        numberList[0] = '\0';
        for (int i = 0; i < 10; i++) {
            numberList[i + 1] = (char) ('0' + i);
        }
        // For non-negative scores, roundToTenth yields digits only, which all appear in this list.
        // The ticker adds the empty character itself and refuses it inside a list, so the digits
        // after it are passed.
        holder.score.setCharacterLists(new String(numberList, 1, numberList.length - 1));

        // Set after the character lists, so the ticker animates using the digits registered above.
        holder.score.setText("" + roundToTenth(mostRecentScore.getY()));

        return convertView;
    }


    /**
     * Each point's date in milliseconds, cast to float, becomes x and its score becomes y; points
     * with a null date are skipped, so three points with one missing date give two entries.
     */
    public ArrayList<Entry> getXYValues(ScoreHistory sh) {
        ArrayList<Entry> values = new ArrayList<>();

        for (DateScore ds : sh.data) {
            if (ds.date != null) {
                float date = ds.date.getTime();
                dateFloatLongMap.put(date, ds.date.getTime());
                values.add(new Entry(date, (float) ds.score));
            }
        }

        return values;
    }


    public String roundToTenth(float n) {
        // Math.round then gives a whole number, so a value like 84.5 shows as "85" and no decimal
        // point reaches the ticker.
        return "" + Math.round(Utils.roundToOneDecimal(n));
    }
}
