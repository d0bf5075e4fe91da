/*
 * Shows one row per metric id, each with a label and a bold value for the current trip. The id
 * list is copied once at construction and fixes the row count. setMetrics supplies the trip and
 * redraws every row. updateEventConfiguration builds the EventConfiguration from the non-duration
 * event types. Each bind passes both to ViewHolder, which formats drive time itself and leaves
 * every other metric to SummaryUtils.
 */
package com.talvario.drivewell.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.api.pojo.TripMetric;
import com.talvario.drivewell.managers.MetricType;
import com.talvario.drivewell.util.EventConfiguration;
import com.talvario.drivewell.util.SummaryUtils;

import java.util.ArrayList;
import java.util.List;

public class SummaryMetricAdapter extends RecyclerView.Adapter<SummaryMetricAdapter.ViewHolder> {

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView label;
        private final TextView value;

        public ViewHolder(View itemView) {
            super(itemView);

            label = (TextView) itemView.findViewById(R.id.label);
            value = (TextView) itemView.findViewById(R.id.value);
            value.setTypeface(null, Typeface.BOLD);
        }

        /**
         * Ids that MetricType.fromId cannot resolve return early, so a recycled row keeps whatever
         * label and value it showed before.
         */
        public void bind(int metric, TripMetric tripMetric, EventConfiguration config) {
            MetricType type = MetricType.fromId(metric);
            if (type == null) {
                return;
            }

            final Context context = itemView.getContext();

            label.setText(SummaryUtils.getDailyMetricLabel(context, type));

            // config is null until updateEventConfiguration has been given a non-empty list, and
            // it is passed to SummaryUtils as is.
            double value = getValue(type, tripMetric, config);
            this.value.setText(formatMetricValue(context, type, value));
        }

        public String formatMetricValue(Context context, MetricType metricType, double value) {
            // Drive time is a duration in seconds, so it takes the time formatter, while every
            // other type goes through the shared metric formatter with its last flag false.
            if (metricType == MetricType.DRIVE_TIME) {
                return SummaryUtils.getFormattedTime(value);
            } else {
                return SummaryUtils.formatMetricValue(context, metricType, value,
                        false);
            }
        }
        public double getValue(MetricType metricType, TripMetric tripMetric, EventConfiguration config) {
            if (metricType == MetricType.DRIVE_TIME) {
                // A null trip shows zero drive time instead of failing.
                return (tripMetric != null ? tripMetric.getTotalTimeSeconds() : 0);
            } else {
                return SummaryUtils.getMetricValue(metricType, tripMetric, config);
            }
        }

    }

    /**
     * The ids are copied into the adapter's own list, so later changes to the caller's list do not
     * change the row count.
     */
    private final List<Integer> metrics = new ArrayList<>();
    private TripMetric tripMetric;
    private EventConfiguration eventConfiguration;

    public SummaryMetricAdapter(List<Integer> metrics) {
        this.metrics.addAll(metrics);
    }

    @Override
    public int getItemCount() {
        return metrics.size();
    }

    /**
     * Only the trip changes and the row count stays the same, but every row is rebound to show the
     * new values.
     */
    public void setMetrics(TripMetric tripMetric) {
        this.tripMetric = tripMetric;
        notifyDataSetChanged();
    }

    public void updateEventConfiguration(List<MetricType> eventTypes) {
        // An empty list leaves the previous configuration in place. There is no redraw here, so a
        // new configuration appears only at the next bind, such as after setMetrics.
        if (!eventTypes.isEmpty()) {
            ArrayList<MetricType> subset = new ArrayList<>();
            for (MetricType metricType : eventTypes) {
                if (!SummaryUtils.isDurationMetricType(metricType)) {
                    subset.add(metricType);
                }
            }
            eventConfiguration = new EventConfiguration(subset);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(metrics.get(position), tripMetric, eventConfiguration);
    }

    @Override
    public SummaryMetricAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params, but attachToRoot is false because RecyclerView
        // attaches the row itself.
        final View view = inflater.inflate(R.layout.summary_card_metric_item, parent, false);

        return new ViewHolder(view);
    }
}
