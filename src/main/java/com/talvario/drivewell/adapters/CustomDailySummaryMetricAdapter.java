/*
 * Shows a daily summary as a RecyclerView list with one row per metric and a total-events row at
 * the end. The constructor sorts the given metric types three ways. Duration types go into a
 * static list that only decides whether a row shows a duration. EVENTS is moved to the end, and
 * the rest keep their order as visible rows. Rows have no trip data until setMetrics supplies a
 * TripMetric and refreshes the list. Each bind then reads values through SummaryUtils with that
 * TripMetric and the EventConfiguration built from the visible rows, and getItemViewType sends the
 * EVENTS row to TotalViewHolder and every other row to ViewHolder.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.util.EventConfiguration;
import com.talvario.drivewell.util.SummaryUtils;

import java.util.ArrayList;
import java.util.List;

public class CustomDailySummaryMetricAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Built once in the constructor from the visible metrics, with duration types excluded and
     * EVENTS last, and passed to every bind.
     */
    private final EventConfiguration eventConfiguration;
    private final static int VIEW_TYPE_METRIC = 0;
    private final static int VIEW_TYPE_TOTAL = 1;
    /**
     * Null until setMetrics is called; bind passes whatever is here to SummaryUtils.
     */
    private TripMetric tripMetric;
    /**
     * Visible rows in display order; duration types are never stored here, and EVENTS, if present,
     * is always the last entry.
     */
    private final List<MetricType> metrics = new ArrayList<>();
    /**
     * Static, so every adapter instance and every ViewHolder share one list; each constructor
     * clears and refills it, so it holds the duration types of the adapter built most recently.
     */
    private static final List<MetricType> durationMetrics = new ArrayList<>();

    /**
     * Row for one ordinary metric: icon, label, bold value and an optional duration beside it.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView icon;
        private final TextView label;
        private final TextView value;
        private final Group durationContainer;
        private final TextView durationValue;

        public ViewHolder(View v) {
            super(v);
            icon = v.findViewById(R.id.item_icon);
            label = v.findViewById(R.id.item_label);
            value = v.findViewById(R.id.item_value);
            durationContainer = v.findViewById(R.id.duration_container);
            durationValue = v.findViewById(R.id.item_duration_value);
            // Bold is set once here at creation, not in bind, so it carries across recycling.
            value.setTypeface(null, Typeface.BOLD);
        }

        /**
         * Pairs a count metric with its duration partner and reports whether that partner was
         * among the types given to the constructor; for example SPEEDING shows a duration only if
         * SPEEDING_DURATION was in that list. Metrics without a partner never show one.
         */
        private boolean shouldShowDurationValue(MetricType metric) {
            switch (metric) {
                case PHONE_DISTRACTION:
                    return metricsHasDurationMetricType(MetricType.PHONE_MOTION_DURATION);
                case SPEEDING:
                    return metricsHasDurationMetricType(MetricType.SPEEDING_DURATION);
                case ALL_CALL:
                    return metricsHasDurationMetricType(MetricType.ALL_CALL_DURATION);
                case PHONE_TAPPING:
                    return metricsHasDurationMetricType(MetricType.PHONE_TAPPING_DURATION);
                case PHONE_TAPPING_SCREEN_ON:
                    return metricsHasDurationMetricType(MetricType.PHONE_TAPPING_SCREEN_ON_DURATION);
                case HAND_HELD_CALL:
                    return metricsHasDurationMetricType(MetricType.HAND_HELD_CALL_DURATION);
                case HANDS_FREE_CALL:
                    return metricsHasDurationMetricType(MetricType.HANDS_FREE_CALL_DURATION);
                case CONSOLIDATED_DISTRACTION:
                    return metricsHasDurationMetricType(MetricType.CONSOLIDATED_DISTRACTION_DURATION);
                default:
                    return false;
            }
        }

        public void bind(MetricType metric, TripMetric tripMetric, EventConfiguration eventConfiguration) {
            // A null metric leaves the row's views untouched.
            if (metric == null) return;
            Context context = itemView.getContext();
            icon.setImageResource(MetricType.getImageResourceId(metric));
            label.setText(SummaryUtils.getCustomizedDailyMetricLabel(context, metric));
            // Label color and typeface are set on each bind, giving metric rows a black regular
            // label, unlike the light medium label of the total row.
            label.setTextColor(context.getColor(R.color.app_black));
            label.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            double evalValue = getValue(metric, tripMetric, eventConfiguration);
            value.setText(formatMetricValue(context, metric, evalValue));
            if (shouldShowDurationValue(metric)) {
                String duration = getDurationValue(metric, tripMetric);
                durationValue.setText(duration);
                durationContainer.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the duration group's space, so rows with and
                // without a duration lay out the same way.
                durationContainer.setVisibility(View.INVISIBLE);
            }
        }

        /**
         * Delegates to SummaryUtils with the adapter's shared TripMetric and EventConfiguration;
         * the two methods below do the same for formatting and duration text.
         */
        public double getValue(MetricType metric, TripMetric tripMetric, EventConfiguration eventConfiguration) {
            return SummaryUtils.getMetricValue(metric, tripMetric, eventConfiguration);
        }

        public String formatMetricValue(Context context, MetricType metric, double evalValue) {
            return SummaryUtils.formatMetricValue(context, metric, evalValue, false);
        }

        public String getDurationValue(MetricType metric, TripMetric tripMetric) {
            return SummaryUtils.getMetricDurationValue(metric, tripMetric);
        }
    }

    /**
     * Row for the EVENTS total: label and value only, with horizontal constraints rebuilt on each
     * bind according to row position.
     */
    public static class TotalViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout constraintLayout;
        private final TextView label;
        private final TextView value;

        public TotalViewHolder(View v) {
            super(v);
            constraintLayout = v.findViewById(R.id.constraint_layout);
            label = v.findViewById(R.id.item_label);
            value = v.findViewById(R.id.item_value);
        }

        /**
         * Because EVENTS is always the last row, position equals the number of visible metrics
         * before it; three ordinary metrics put the total at position 3, which is odd and takes
         * the else branch, while two put it at 2 and take the packed chain.
         */
        public void bind(int position, TripMetric tripMetric, EventConfiguration eventConfiguration) {
            Context context = itemView.getContext();
            label.setText(SummaryUtils.getCustomizedDailyMetricLabel(context, MetricType.EVENTS));
            label.setTextColor(context.getColor(R.color.body_text_light));
            label.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
            double totalEvents = getValue(MetricType.EVENTS, tripMetric, eventConfiguration);
            value.setText(formatMetricValue(context, totalEvents));
            value.setTypeface(null, Typeface.BOLD);

            // Cloned from the live layout and applied back at the end, so constraints left by an
            // earlier bind of a recycled holder are the starting point; each branch re-connects
            // every horizontal side it relies on.
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintLayout);

            // Attach the label to the parent's left and the value to the parent's right.
            constraintSet.connect(R.id.item_label, ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, 0);
            constraintSet.connect(R.id.item_value, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
            constraintSet.connect(R.id.item_value, ConstraintSet.LEFT, R.id.item_label, ConstraintSet.RIGHT, 0);

            if (position % 2 == 0) {
                // Even position: label and value form a packed horizontal chain
                constraintSet.connect(R.id.item_label, ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, 0);
                // Linking the two views to each other and their outer sides to the parent makes
                // them a chain, which the packed style keeps together as one group.
                final int[] labelValueIds = {R.id.item_label, R.id.item_value};
                constraintSet.setHorizontalChainStyle(labelValueIds[0], ConstraintSet.CHAIN_PACKED);
                constraintSet.connect(labelValueIds[0], ConstraintSet.LEFT, ConstraintSet.PARENT_ID, ConstraintSet.LEFT, -1);
                constraintSet.connect(labelValueIds[1], ConstraintSet.LEFT, labelValueIds[0], ConstraintSet.RIGHT, -1);
                constraintSet.connect(labelValueIds[0], ConstraintSet.RIGHT, labelValueIds[1], ConstraintSet.LEFT, -1);
                constraintSet.connect(labelValueIds[1], ConstraintSet.RIGHT, ConstraintSet.PARENT_ID, ConstraintSet.RIGHT, -1);
            } else {
                // Odd position: the label ends where the value starts
                constraintSet.connect(R.id.item_label, ConstraintSet.RIGHT, R.id.item_value, ConstraintSet.LEFT, 0);
            }
            constraintSet.applyTo(constraintLayout);
        }

        public double getValue(MetricType metric, TripMetric tripMetric, EventConfiguration eventConfiguration) {
            return SummaryUtils.getMetricValue(metric, tripMetric, eventConfiguration);
        }

        public String formatMetricValue(Context context, double totalEvents) {
            return SummaryUtils.formatMetricValue(context, MetricType.EVENTS, totalEvents, false);
        }
    }

    /**
     * viewType comes from getItemViewType, so the EVENTS row always gets the total layout and a
     * TotalViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_METRIC) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_daily_summary_metric_item, parent, false);
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.custom_daily_summary_metric_item_total, parent, false);
            return new TotalViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int pos) {
        // The cast matches the holder created for this view type; the total row takes its position
        // instead of a metric because its constraints depend on it.
        if (holder.getItemViewType() == VIEW_TYPE_METRIC) {
            ((ViewHolder) holder).bind(metrics.get(pos), tripMetric, eventConfiguration);
        } else {
            ((TotalViewHolder) holder).bind(pos, tripMetric, eventConfiguration);
        }
    }

    @Override
    public int getItemCount() {
        // Counts the total row too, since EVENTS stays in this list.
        return metrics.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only EVENTS becomes a total row, and there is at most one, since the constructor keeps a
        // single EVENTS.
        if (metrics.get(position) == MetricType.EVENTS){
            return VIEW_TYPE_TOTAL;
        }
        return VIEW_TYPE_METRIC;
    }

    /**
     * Every type that is neither a duration type nor EVENTS keeps its order, duplicates included,
     * and EVENTS is appended once at the end however often or wherever it appeared; for example
     * [EVENTS, SPEEDING, SPEEDING_DURATION] yields rows [SPEEDING, EVENTS], with SPEEDING showing
     * a duration if SummaryUtils.isDurationMetricType accepts SPEEDING_DURATION.
     */
    public CustomDailySummaryMetricAdapter(List<MetricType> metrics) {
        // This is done to ensure the events metric is seen after all the visible metrics
        MetricType event = null;
        // Cleared before refilling, so duration types from an earlier adapter do not linger.
        durationMetrics.clear();
        for (MetricType metricType : metrics) {
            if (SummaryUtils.isDurationMetricType(metricType)) {
                durationMetrics.add(metricType);
            } else if (metricType == MetricType.EVENTS) {
                event = metricType;
            } else {
                this.metrics.add(metricType);
            }
        }
        if (event != null) {
            this.metrics.add(event);
        }
        // Built after EVENTS is appended, from the visible list only.
        this.eventConfiguration = new EventConfiguration(this.metrics);
    }

    /**
     * Returns the adapter's own list, not a copy, in display order.
     */
    public List<MetricType> getVisibleMetrics() {
        return metrics;
    }

    private static boolean metricsHasDurationMetricType(MetricType metricType) {
        return durationMetrics.contains(metricType);
    }

    /**
     * The only place tripMetric is set; it refreshes every row because all rows read the same
     * TripMetric.
     */
    public void setMetrics(TripMetric tripMetric) {
        this.tripMetric = tripMetric;
        this.notifyDataSetChanged();
    }
}
