/*
 * Shows a weekly total of distraction events and how that total changed against a comparison week,
 * inside a layout inflated into this ConstraintLayout. setCurrentWeekDistractions fills the count,
 * or falls back to a placeholder style when there is no usable summary. showWeeklyTrend first
 * hides the trend text and icon. It then runs calculateTrend, which picks a current and a
 * comparison TripMetric and passes them to setTrendViews to set the text, icon, feedback and
 * visibility. setShowFeedback must be called before setTrendViews runs, because setTrendViews
 * reads showFeedback at that time.
 */
package com.talvario.drivewell.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.managers.DistractionManager;
import com.talvario.drivewell.managers.SummaryManager;
import com.talvario.sdk.types.UserTransportationMode;

import java.util.Date;

import org.joda.time.DateTime;

public class DistractionView extends ConstraintLayout {
    private TextView countView;
    protected ImageView trendIcon;
    protected TextView trendTextView;
    private TextView feedbackTextView;
    /**
     * Last current-minus-previous count computed by setTrendViews; it stays at 0 until a trend has
     * been shown.
     */
    protected int difference;
    /**
     * Defaults to true, so feedback text is written unless a caller turns it off.
     */
    private boolean showFeedback = true;

    public DistractionView(Context context) {
        super(context);
        init();
    }

    public DistractionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DistractionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Every constructor calls this, so the child views are bound before any setter can run.
     * Inflating with this as the root attaches the layout's children here, which is why
     * findViewById finds them on this view.
     */
    public void init() {
        inflate(getContext(), R.layout.view_distraction_summary, this);
        countView = (TextView) findViewById(R.id.metric_value);
        trendTextView = (TextView) findViewById(R.id.trend_text);
        trendIcon = (ImageView) findViewById(R.id.trend_icon);
        feedbackTextView = (TextView) findViewById(R.id.feedback);
        // Passing the current typeface keeps its font family and only adds bold.
        feedbackTextView.setTypeface(feedbackTextView.getTypeface(), Typeface.BOLD);

        setDefaultState();
    }

    public void setShowFeedback(boolean showFeedback) {
        this.showFeedback = showFeedback;
    }

    public void setDashboard(boolean isCurrentWeek) {
    }

    private boolean hasTrips(DistractionManager distractionManager) {
        return !distractionManager.isTripListNullOrEmpty();
    }

    /**
     * Resets all three styling properties (background, text and colour) that the filled state
     * changes. This lets a view that earlier showed a number return fully to the placeholder look.
     */
    private void setDefaultState() {
        countView.setBackgroundResource(R.drawable.bg_default_distraction_card);
        countView.setText(R.string.dash_distraction_card_placeholder);
        countView.setTypeface(countView.getTypeface(), Typeface.BOLD);
        countView.setTextColor(getContext().getColor(R.color.dw_body_text));
    }

    public void setCurrentWeekDistractions(DistractionManager distractionManager) {
        if (distractionManager == null) {
            setDefaultState();
            return;
        }
        TripMetric currentPeriodSummary = distractionManager.getCurrentOrPreviousWeekSummary(true);
        // A count needs trips in general and at least one trip labelled DRIVER in the week
        // containing now. Without both, the placeholder shows even when a summary object exists.
        boolean hasCurrentPeriodSummary = hasTrips(distractionManager) && !distractionManager.getLabelTripsForWeek(new DateTime(), UserTransportationMode.DRIVER).isEmpty();

        if (!hasCurrentPeriodSummary || currentPeriodSummary == null) {
            setDefaultState();
            return;
        }

        int count = getDistractionEventsCount(currentPeriodSummary);
        countView.setText(String.valueOf(count));

        // Filled style: a metric background with white text, replacing the placeholder drawable
        // and body text colour.
        countView.setBackgroundResource(R.drawable.metric_value_text_view);
        countView.setTextColor(getContext().getColor(R.color.white));
    }

    /**
     * Hiding first means every early return below leaves the trend hidden. Only setTrendViews
     * makes the trend views visible again.
     */
    public void showWeeklyTrend(DistractionManager distractionManager) {
        trendTextView.setVisibility(GONE);
        trendIcon.setVisibility(GONE);

        if (distractionManager == null) {
            return;
        }

        if (!hasTrips(distractionManager)) {
            return;

        }
        calculateTrend(distractionManager);
    }

    public void calculateTrend(DistractionManager distractionManager) {
        DateTime now = new DateTime();
        DateTime[] dates = distractionManager.getEdgeDatesWeek(now);

        // Needs at least two edge dates, though only dates[0] is read below.
        if (dates == null || dates.length < 2 || distractionManager.mWeeklySummaryMap == null) {
            return;
        }

        DateTime startDate = dates[0];
        // The weekly map is keyed by the Date from SummaryManager.getFormattedDateForMap. The
        // previous-week lookup converts its date the same way so the keys match.
        Date startWeekDate = SummaryManager.getFormattedDateForMap(startDate);
        TripMetric currentWeek;
        TripMetric previousWeek;

        // The manager's first-week check, or its second-week check combined with a partial first
        // week, suppresses the trend.
        if (distractionManager.isFirstWeek(now) || (distractionManager.isSecondWeek(now) && distractionManager.isFirstWeekPartial())) {
            return;
        }

        if (hideTrendForNonDriverTrips(distractionManager, now)) {
            return;
        }
        currentWeek = distractionManager.mWeeklySummaryMap.get(startWeekDate);
        // If startDate falls in the same metric week as now, the comparison summary comes from
        // calculateWeekToDateSummary(startDate, now). Otherwise it is the map entry keyed seven
        // days before startDate.
        boolean isCurrentWeek = distractionManager.isSameMetricWeek(new DateTime(), startDate);
        if (isCurrentWeek) {
            previousWeek = distractionManager.calculateWeekToDateSummary(startDate, new DateTime());
        } else {
            DateTime previousStartWeekDateTime = startDate.minusDays(7);
            Date previousStartWeekDate = SummaryManager.getFormattedDateForMap(previousStartWeekDateTime);
            previousWeek = previousStartWeekDate != null ? distractionManager.mWeeklySummaryMap.get(previousStartWeekDate) : null;
        }

        // When either summary is missing, the trend views keep their previous visibility. Called
        // through showWeeklyTrend, that means they stay hidden.
        if (currentWeek != null && previousWeek != null) {
            setTrendViews(currentWeek, previousWeek);
        }
    }

    public void setTrendViews(TripMetric currentWeek, TripMetric previousWeek) {
        int previousCount = getDistractionEventsCount(previousWeek);
        int currentCount = getDistractionEventsCount(currentWeek);
        // Example: current 3 and previous 5 give -2, which selects the "down" string with "2" and
        // the down arrow.
        difference = currentCount - previousCount;

        if (difference == 0) {
            trendTextView.setText(R.string.phone_distraction_trend_no_change);
            trendIcon.setImageResource(R.drawable.no_change);
        } else {
            // The sign is dropped here because the direction is carried by the choice of string
            // and icon instead.
            String numberWithoutSign = String.valueOf(Math.abs(difference));

            int textId = difference > 0 ? R.string.phone_distraction_trend_up : R.string.phone_distraction_trend_down;
            String rawText = getResources().getString(textId, numberWithoutSign);

            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

            SpannableString text = new SpannableString(rawText);
            // Bolds the first numberWithoutSign.length() characters, so only the number is
            // highlighted when the formatted string starts with it.
            text.setSpan(boldSpan, 0, numberWithoutSign.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            //set trend text
            trendTextView.setText(text);

            int trendIconResource = difference > 0 ? R.drawable.ic_trend_arrow_up : R.drawable.ic_trend_arrow_down;
            trendIcon.setImageResource(trendIconResource);
        }

        int feedbackTextResources;
        if (showFeedback) {
            // Feedback cases: 0 and 0 give good, 2 against 4 gives good, 3 against 3 gives
            // neutral, and 5 against 2 gives bad. When both counts are 0, the trend shows "no
            // change" while the feedback says good.
            if ((currentCount == 0 && previousCount == 0) || currentCount < previousCount) {
                feedbackTextResources = R.string.phone_distraction_feedback_good;
            } else if (currentCount > 0 && currentCount == previousCount) {
                feedbackTextResources = R.string.phone_distraction_feedback_neutral;
            } else {
                feedbackTextResources = R.string.phone_distraction_feedback_bad;
            }
            feedbackTextView.setText(feedbackTextResources);
            feedbackTextView.setVisibility(VISIBLE);
        }

        //make all views visible
        trendTextView.setVisibility(VISIBLE);
        trendIcon.setVisibility(VISIBLE);
    }

    /**
     * The metric must be non-null; callers in this class check for null before calling.
     */
    public int getDistractionEventsCount(TripMetric weeklySummary) {
        return weeklySummary.getTotalDistractionEventsCount();
    }

    public boolean hideTrendForNonDriverTrips(DistractionManager distractionManager, DateTime now) {
        // If a week has zero driver trips then the trend is not shown.
        final int currentWeekDriverTrips = distractionManager.getLabelTripsForWeek(now, UserTransportationMode.DRIVER).size();
        // Compares the week containing now with the week containing the date seven days earlier.
        final int previousWeekDriverTrips = distractionManager.getLabelTripsForWeek(now.minusDays(7), UserTransportationMode.DRIVER).size();

        return currentWeekDriverTrips == 0 || previousWeekDriverTrips == 0;
    }
}
