/*
 * Renders each ScoreHistory in a list as a card with a titled line chart, a rolling score ticker
 * and a date label. getView may first trim the history to the last filterDays with a predicate. It
 * then turns the dated scores into chart entries with getXYValues, picks the title and colours
 * from the history's handle, and sets up the chart, axes and gesture listeners. getXYValues fills
 * dateFloatLongMap, which the listeners and axis formatters share to turn a float x value back
 * into an exact timestamp, so it must run before any of them read the map. The nested axis
 * formatters blank a label that repeats the previous label's month or day.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import com.talvario.drivewell.R;
import com.talvario.drivewell.types.DateScore;
import com.talvario.drivewell.types.ScoreHistory;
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

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.joda.time.DateTime;
import org.joda.time.DateTimeComparator;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import com.github.mikephil.charting.data.LineData;


public class TrendsAdapter extends ArrayAdapter<ScoreHistory> {

    public static final String TAG = "TrendsAdapter";

    /**
     * Kept for resource lookups, inflation and the config reads in getDateFormatterPattern and
     * roundedScore.
     */
    private final Context context;
    /**
     * The same list given to the base adapter; getView reads histories from it by position, not
     * through getItem.
     */
    private final List<ScoreHistory> scoreHistories;
    /**
     * On the dashboard the chart takes no touches and a different overall title is used.
     */
    private final boolean isDashboard;
    /**
     * Chooses MonthXAxisFormatter with one label per point instead of DateXAxisFormatter with day
     * labels.
     */
    private final boolean showMonthsAsLabels;
    /**
     * Read once in the constructor, so a config change only takes effect in a new adapter.
     */
    private boolean shouldHideNumericScore;
    /**
     * Formats the date label under the chart; set to UTC in the constructor so it matches the UTC
     * axis labels.
     */
    private final DateFormat formatter;
    // support mapping back from x values to long (Dates)
    private final HashMap<Float, Long> dateFloatLongMap;
    /**
     * Zero or less turns off date filtering in getView; 91 also switches on the special x-axis
     * spacing.
     */
    private final int filterDays;

    public TrendsAdapter(Context context, int resource, List<ScoreHistory> scores, boolean dashboard, boolean showMonthsAsLabels, int filterDays) {
        super(context, resource, resource, scores);
        this.context = context;
        isDashboard = dashboard;
        this.showMonthsAsLabels = showMonthsAsLabels;
        dateFloatLongMap = new HashMap<>();
        this.filterDays = filterDays;
        scoreHistories = scores;
        formatter = ConfigUtils.getDateFormat(context, true);
        // UTC keeps the shown date the same calendar day as the axis label, which is also printed
        // in UTC.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        shouldHideNumericScore = ConfigUtils.shouldHideNumericScore(context);
    }

    /**
     * Keeps a point only when Utils.isDateWithinGivenRange returns true for its date and the given
     * day count.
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
     * Month mode gives e.g. "Mar". Otherwise the ISO setting chooses "MM-dd" ("03-07") or "MMM d"
     * ("Mar 7"). This is read on every label, so a config change shows on the next redraw.
     */
    private String getDateFormatterPattern() {
        String dateFormatterPattern;
        if (showMonthsAsLabels) {
            dateFormatterPattern = "MMM";
        } else {
            boolean isISOFormatEnabled = ConfigUtils.isISOFormatEnabled(context, true);
            dateFormatterPattern = isISOFormatEnabled ? "MM-dd" : "MMM d";
        }
        return dateFormatterPattern;
    }

    /**
     * Used only for the OVERALL handle. The dashboard and the full trends screen each have their
     * own string resource.
     */
    public String getTrendsOverallTitle() {
        String trendsOverallTitle;
        if(isDashboard) {
            trendsOverallTitle = context.getResources().getString(R.string.dash_trends_overall_title);
        } else {
            trendsOverallTitle = context.getResources().getString(R.string.trends_overall_title);
        }
        return  trendsOverallTitle;
    }

    /**
     * Caches the looked-up child views of one trends_item row so they are not searched again.
     */
    public static class TrendHolder {
        ViewGroup container;
        TextView graphTitle;
        TextView date;
        LineChart chart;
        TickerView score;

        private TrendHolder() {}
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        CLog.d(TAG, "getView");
        String description = "";

        int lineColor;
        int fillColor;
        // Trimming replaces the history's data list in place. Each later getView for this position
        // filters the already-trimmed list again.
        final ScoreHistory scoreHistory = scoreHistories.get(position);
        if(filterDays > 0) {
            final Predicate<DateScore> dateWithinRange = getDateFilteringPredicate(filterDays);
            ArrayList<DateScore> filteredDateSchores = (ArrayList<DateScore>) scoreHistory.data.stream().filter(dateWithinRange).collect(Collectors.toList());
            scoreHistory.data = filteredDateSchores;
        }
        // Must run before any listener or formatter below, since they look up dates in the map
        // this fills.
        final ArrayList<Entry> values = getXYValues(scoreHistory);

        // SPEEDING and SMOOTHNESS keep the speeding colours set here. Every other case replaces
        // both colours.
        if (scoreHistory.handle != null) {
            fillColor = R.color.speeding_under;
            lineColor = R.color.speeding_line;
            switch (scoreHistory.handle) {
                case DISTANCE:
                    description = context.getResources().getString(R.string.trends_distance_title);
                    fillColor = R.color.distraction_under;
                    lineColor = R.color.distraction_line;
                    break;
                case SPEEDING:
                    description = context.getResources().getString(R.string.trends_speeding_title);
                    break;
                case BRAKING:
                    description = context.getResources().getString(R.string.trends_braking_title);
                    fillColor = R.color.braking_under;
                    lineColor = R.color.braking_line;
                    break;
                case DISTRACTION:
                    description = context.getResources().getString(R.string.trends_distraction_title);
                    fillColor = R.color.distraction_under;
                    lineColor = R.color.distraction_line;
                    break;
                case SMOOTHNESS:
                    description = context.getResources().getString(R.string.trends_smoothness_title);
                    break;
                case ACCELERATION:
                    description = context.getResources().getString(R.string.trends_acceleration_title);
                    fillColor = R.color.acceleration_under;
                    lineColor = R.color.acceleration_line;
                    break;
                case TIME_OF_DAY:
                    description = context.getResources().getString(R.string.trends_time_of_day_title);
                    fillColor = R.color.braking_under;
                    lineColor = R.color.braking_line;
                    break;
                case ROADS:
                    description = context.getResources().getString(R.string.trends_roads_title);
                    fillColor = R.color.acceleration_under;
                    lineColor = R.color.acceleration_line;
                    break;
                case NIGHT:
                    description = context.getResources().getString(R.string.trends_night_title);
                    fillColor = R.color.distraction_under;
                    lineColor = R.color.distraction_line;
                    break;
                case OVERALL:
                    description = getTrendsOverallTitle();
                    fillColor = R.color.overall_under;
                    lineColor = R.color.overall_line;
                    break;
                case CORNERING:
                    description = context.getResources().getString(R.string.trends_cornering_title);
                    lineColor = R.color.cornering_line;
                    fillColor = R.color.cornering_under;
                    break;
                case COVERAGE:
                    description = context.getResources().getString(R.string.trends_coverage_title);
                    fillColor = R.color.overall_under;
                    lineColor = R.color.overall_line;
                    break;
                // An unknown handle leaves description empty, so the title shows only a space.
                default:
                    fillColor = R.color.main_color;
                    lineColor = R.color.main_color;
                    CLog.e(TAG, "supplied unknown handle " + scoreHistory.handle);
            }
        } else {
            // A history with no handle gets no title and the main colour for both line and fill.
            lineColor = R.color.main_color;
            fillColor = R.color.main_color;
        }

        if (convertView == null) {
            final LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = layoutInflater.inflate(R.layout.trends_item, parent, false);
            convertView.getTag();
        }
        // Set on every call, so a recycled view also gets the dash card elevation.
        convertView.setElevation(this.context.getResources().getDimension(R.dimen.dash_cards_elevation));
        final TrendHolder holder;

        // A view with a TrendHolder tag reuses it. Otherwise the four child views are looked up
        // again.
        if (convertView.getTag() != null) {
            holder = (TrendHolder) convertView.getTag();
        } else {
            holder = new TrendHolder();
            holder.score = convertView.findViewById(R.id.score);
            holder.chart = convertView.findViewById(R.id.linechart);
            holder.graphTitle = convertView.findViewById(R.id.graph_title);
            holder.date = convertView.findViewById(R.id.date);
        }

        if (this.shouldHideNumericScore) {
            // Drops everything from the first colon on, e.g. "Braking: " becomes "Braking". A
            // title with no colon is kept whole.
            description = description.split(":")[0];
            convertView.findViewById(R.id.imageLabelContainer).setVisibility(View.VISIBLE);
            final View view = convertView.findViewById(R.id.vertical_guideline);
            Guideline guideline = (Guideline) view;
            ConstraintLayout.LayoutParams constraintLayoutParam = (ConstraintLayout.LayoutParams) guideline.getLayoutParams();
            // Moves the vertical guideline to 5% of the width, where the image label container is
            // shown in place of the numeric score.
            constraintLayoutParam.guidePercent = 0.05f;
            guideline.setLayoutParams(constraintLayoutParam);
            holder.score.setVisibility(View.GONE);
            // The overall card gets its own no-score title instead of the trimmed one.
            if (scoreHistory.handle == ScoreHistory.Handle.OVERALL) {
                description = context.getResources().getString(R.string.no_score_trends_overall);
            }
        }

        // set title
        holder.graphTitle.setText(description + " ");

        // The bool resource decides between one shared ticker colour and the line colour of this
        // history.
        int color = this.context.getResources().getBoolean(R.bool.isTrendsScoreTextColorEnabled) ? R.color.ticker_text_color : lineColor;
        holder.score.setTextColor(ContextCompat.getColor(this.context, color));
        holder.score.setGravity(Gravity.CENTER);

        // With no points only the title and score colour are set. The chart, date and score text
        // are cleared so a recycled view shows nothing from another history.
        if (values.isEmpty()) {
            holder.chart.clear();
            holder.date.setText("");
            holder.score.setText("");
            return convertView;
        }

        // The line data set needs entries in ascending x order. After sorting, the last entry is
        // the latest date, which the listeners and the final labels fall back to.
        Collections.sort(values, new com.github.mikephil.charting.utils.EntryXComparator());

        final LineDataSet set;

        set = new LineDataSet(values, "");
        int appearance_color = ContextCompat.getColor(this.context, lineColor);
        // Colours are resource ids up to here and are resolved to ARGB ints only when handed to
        // the data set.
        set.setColor(appearance_color);

        set.setCircleColor(Color.TRANSPARENT);
        set.setCircleRadius(1f);
        // No point markers and no value labels are drawn, so only the filled line shows. The
        // highlight crosshair marks the selected point.
        set.setDrawCircles(false);
        set.setValueTextSize(9f);
        set.setDrawFilled(true);

        set.setFillColor(ContextCompat.getColor(this.context, fillColor));
        set.setLineWidth(3f);
        set.setHighlightEnabled(true);
        set.setDrawVerticalHighlightIndicator(true);
        set.setDrawHorizontalHighlightIndicator(true);
        set.setDrawValues(false);
        final ArrayList dataSets = new ArrayList();
        dataSets.add(set);

        final LineData data = new LineData(dataSets);
        holder.chart.setData(data);

        holder.chart.getDescription().setEnabled(false);

        if (isDashboard) {
            // On the dashboard the chart is display-only, so list scrolling never reaches the
            // gesture handlers below.
            holder.chart.setTouchEnabled(false);
        } else {
            holder.chart.setTouchEnabled(true);
            // Dragging moves the highlight across points instead of panning, because scaling is
            // off and highlight-per-drag is on. A tap alone does not highlight.
            holder.chart.setScaleEnabled(false);
            holder.chart.setDragEnabled(true);
            holder.chart.setHighlightPerDragEnabled(true);
            holder.chart.setHighlightPerTapEnabled(false);
        }

        // The latest date has the furthest index to right, so we grab it now.
        final Entry lastDataPoint = values.get(values.size() - 1);

        // The handlers below assume the list view is a GraphListView; the cast fails for any other
        // parent.
        holder.chart.setOnChartGestureListener(new OnChartGestureListener() {

            @Override
            public void onChartGestureStart(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {
                CLog.d(TAG, "gesture start: " + me.getX() + " " + me.getY() + " " + lastPerformedGesture.name()
                );

                // Stops the list from scrolling while a drag runs over the chart, so a sideways
                // drag keeps highlighting points instead of moving the list.
                if (lastPerformedGesture == ChartTouchListener.ChartGesture.DRAG) {
                    ((GraphListView) parent).setScrollingEnabled(false);
                }
            }

            @Override
            public void onChartGestureEnd(final MotionEvent me, final ChartTouchListener.ChartGesture lastPerformedGesture) {
                CLog.d(TAG, "gesture end: " + me.getX() + " " + me.getY() + " " + lastPerformedGesture.name());

                // After a single tap nothing changes. Any other gesture re-enables list scrolling,
                // clears the highlight and puts the latest point's score and date back.
                if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
                    ((GraphListView) parent).setScrollingEnabled(true);

                    holder.chart.highlightValue(null, false);
                    // Also clears the chart's remembered highlight, so the next touch does not
                    // treat the old point as still selected.
                    holder.chart.setLastHighlighted(null);
                    holder.chart.invalidate();

                    // reset to latest point of info.
                    holder.score.setText("" + roundedScore(lastDataPoint.getY()));
                    // Unlike 432 this checks the key first, so a missing timestamp leaves the old
                    // date text in place.
                    if (dateFloatLongMap.containsKey(lastDataPoint.getX())) {
                        holder.date.setText("" + formatter.format(dateFloatLongMap.get(lastDataPoint.getX())));
                    }
                }
            }

            @Override
            public void onChartLongPressed(final MotionEvent me) {
                // simulate a select
                final com.github.mikephil.charting.highlight.Highlight h = holder.chart.getHighlightByTouchPoint(me.getX(), me.getY());
                // Passing true calls onValueSelected below, so a long press updates the score and
                // date just as a drag does.
                holder.chart.highlightValue(h, true);
                CLog.d(TAG, "long press: " + me.getX() + " " + me.getY());
            }

            @Override
            public void onChartSingleTapped(final MotionEvent me) {
                CLog.d(TAG, "single tap: " + me.getX() + " " + me.getY());
            }

            @Override
            public void onChartDoubleTapped(final MotionEvent me) {

            }

            @Override
            public void onChartFling(
                    final MotionEvent me1,
                    final MotionEvent me2,
                    final float velocityX,
                    final float velocityY) {
                // A fling whose vertical distance is larger than its horizontal distance is only
                // logged. No fling changes the chart.
                if (Math.abs(me2.getX() - me1.getX()) < Math.abs(me2.getY() - me1.getY())) {
                    // looks to be an errant up/down fling, since left/right fling would be x distance much larger than y distance
                    CLog.d(TAG, "gesture: Up and down fling");
                }
            }

            @Override
            public void onChartScale(final MotionEvent me, final float scaleX, final float scaleY) {

            }

            @Override
            public void onChartTranslate(final MotionEvent me, final float dX, final float dY) {

            }
        });

        holder.chart.setOnChartValueSelectedListener(new com.github.mikephil.charting.listener.OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(final Entry e, final com.github.mikephil.charting.highlight.Highlight h) {
                // The date is formatted from the exact millis kept in the map, not from the float
                // x, so it is not off by float rounding.
                holder.score.setText("" + roundedScore(e.getY()));
                if (dateFloatLongMap.containsKey(e.getX())) {
                    holder.date.setText(formatter.format(new Date(dateFloatLongMap.get(e.getX()))));
                }
            }

            @Override
            public void onNothingSelected() {
                // With no point selected, the card shows the latest point's values again.
                holder.score.setText("" + roundedScore(lastDataPoint.getY()));
                if (dateFloatLongMap.containsKey(lastDataPoint.getX())) {
                    holder.date.setText(formatter.format(dateFloatLongMap.get(lastDataPoint.getX())));
                }

            }

        });

        // The y-axis floor comes from the mobile config key, with the integer resource as the
        // default when the config has no value.
        final int configTrendsYaxisMin = ConfigUtils.getConfigValue(context.getString(R.string.mobile_config_key_trend_chart_score_min),
                context.getResources().getInteger(R.integer.trendsYaxisMin));
        final XAxis xAxis = holder.chart.getXAxis();
        if (!showMonthsAsLabels) {
            xAxis.setValueFormatter(new DateXAxisFormatter());
            // The 91-day view adds 25 extra pixels on the right and asks for 6 x labels. Avoiding
            // first/last clipping keeps the edge dates from being cut off.
            if(filterDays == 91) {
                holder.chart.setExtraLeftOffset(0);
                holder.chart.setExtraTopOffset(0);
                holder.chart.setExtraRightOffset(25);
                holder.chart.setExtraBottomOffset(0);
                xAxis.setLabelCount(7 - 1);
                xAxis.setAvoidFirstLastClipping(true);
            }
        } else {
            xAxis.setValueFormatter(new MonthXAxisFormatter());
            xAxis.setAvoidFirstLastClipping(true);
            // Asks for one label per point. MonthXAxisFormatter then blanks the labels whose month
            // matches the one before.
            xAxis.setLabelCount(values.size());
        }

        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setTextColor(this.context.getColor(R.color.chart_x_axis_color));

        final YAxis yAxis = holder.chart.getAxisLeft();
        yAxis.setDrawGridLines(true);
        yAxis.setGridColor(this.context.getColor(R.color.chart_grid_color));

            yAxis.setAxisMinimum(configTrendsYaxisMin);

        // Scores are drawn on a fixed scale from the configured floor up to 100.
        yAxis.setAxisMaximum(100);

        yAxis.setTextColor(this.context.getColor(R.color.chart_y_axis_color));
        yAxis.setLabelCount(context.getResources().getInteger(R.integer.trends_y_label_count));

        // With numeric scores hidden, the y labels and axis line are removed. Touch is turned off
        // even on the full trends screen, so no point's score can be selected.
        if (shouldHideNumericScore) {
            yAxis.setDrawLabels(false);
            yAxis.setDrawAxisLine(false);
            holder.chart.setTouchEnabled(false);
        }

        final YAxis yAxis2 = holder.chart.getAxisRight();
        // Only the left axis is kept, and there is only one data set, so the legend is turned off
        // too.
        yAxis2.setEnabled(false);
        holder.chart.getLegend().setEnabled(false);

        holder.chart.invalidate();
        // The key is always present here, because getXYValues put every entry's x into the map
        // earlier in this call.
        holder.date.setText("" + formatter.format(dateFloatLongMap.get(lastDataPoint.getX())));
        // ticker characters: an empty character followed by the digits 0-9
        final char[] numberList = new char[11];
        numberList[0] = '\0';
        for (int j = 0; j < 10; j++) {
            numberList[j + 1] = (char) ('0' + j);
        }
        // Only characters 1 to 10 are passed, so the ticker gets the ten digits "0123456789". The
        // leading empty character is not included.
        holder.score.setCharacterLists(String.valueOf(numberList, 1, numberList.length - 1));
        holder.score.setText("" + roundedScore(lastDataPoint.getY()));

        return convertView;
    }

    @NonNull
    public ArrayList<Entry> getXYValues(final ScoreHistory scoreHistory) {
        final ArrayList<Entry> values = new ArrayList<>();
        for (final DateScore p : scoreHistory.data) {
            if (p.date != null) {
                final float date = p.date.getTime();
                dateFloatLongMap.put(date, p.date.getTime());  // so we can convert back from how the entry saves the date
                values.add(new Entry(date, (float) p.score));
            }
        }
        return values;
    }

    public String roundedScore(final float score) {
        // With a null context the result is rounded to a whole number.
        boolean roundADecimal = context != null && context.getResources().getBoolean(R.bool.userScoreHasOneDecimal);
        if (roundADecimal) {
            // String.format rounds to one decimal, so 87.44 prints as "87.4". The default locale
            // decides the decimal separator.
            return String.format("%.1f", score);
        } else {
            // Rounds half up to a whole number, e.g. 87.5 gives "88" and 87.49 gives "87".
            return "" + Math.round(score);
        }
    }

    /**
     * Blanks a label that repeats the last printed one. visitedDate keeps the date of the last
     * printed label between calls. Subclasses decide what counts as a repeat.
     */
    public abstract class NonDuplicateAxisValueFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
        private DateTime visitedDate;
        @Override
        public String getFormattedValue(final float value, final com.github.mikephil.charting.components.AxisBase axis) {
            // An entry's x value maps back to its exact date; a value between entries is read as millis.
            final Long exact = dateFloatLongMap.get(value);
            // Label positions are picked by the axis and are rarely entry x values, so most labels
            // are made from the float cast to long.
            long millis = exact != null ? exact : (long) value;
            // Labels are worked out in UTC so they fall on the same day as the date text under the
            // chart.
            DateTime dateTime = new DateTime(millis).toDateTime(DateTimeZone.UTC);
            final DateTimeFormatter dtfOut = DateTimeFormat.forPattern(getDateFormatterPattern()).withZoneUTC();
            String formattedValue = "";
            // Each measuring or drawing pass starts at the first axis entry.
            if (axis.mEntryCount > 0 && value == axis.mEntries[0]) {
                // Without this reset, the first label of a redraw would be compared with the last
                // label of the pass before, and could come out blank.
                visitedDate = null;
            }
            // Example in month mode with labels on Jan 3, Jan 20 and Feb 2: the output is "Jan",
            // "" and "Feb". A blank label does not change visitedDate.
            if (!isDuplicateLabel(visitedDate, dateTime)) {
                visitedDate = dateTime;
                formattedValue = dtfOut.print(dateTime);
            }
            return formattedValue;
        }
        public abstract boolean isDuplicateLabel(DateTime preVisitedDate, DateTime secondDateTime);
    }

    /**
     * Treats two labels in the same month of the year as repeats. The year is not compared, so
     * March of two different years also counts as a repeat when they come one after the other.
     */
    public class MonthXAxisFormatter extends NonDuplicateAxisValueFormatter{
        private MonthXAxisFormatter() {
            super();
        }

        @Override
        public boolean isDuplicateLabel(DateTime preVisitedDate, DateTime secondDateTime) {
            return preVisitedDate != null
                    && preVisitedDate.getMonthOfYear() == secondDateTime.getMonthOfYear();
        }
    }

    /**
     * Treats two labels on the same UTC calendar day as repeats, whatever their time of day.
     */
    public class DateXAxisFormatter extends NonDuplicateAxisValueFormatter{
        private DateXAxisFormatter() {
            super();
        }

        @Override
        public boolean isDuplicateLabel(DateTime preVisitedDate, DateTime secondDateTime) {
            // The date-only comparator ignores the time fields, so 09:00 and 23:00 on one day
            // compare as equal.
            return preVisitedDate != null
                    && DateTimeComparator.getDateOnlyInstance().compare(preVisitedDate, secondDateTime) == 0;
        }
    }
}
