/*
 * Binds the summary_expandable_list_collapsed layout, whose CardView root holds three TextViews
 * and two ImageViews. bind fetches the five children in a fixed order and tracks the current ID so
 * a missing one can be named in the exception. Both inflate methods funnel into bind after an
 * optional attachment to the parent.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SummaryExpandableListCollapsedBinding {
    private final CardView rootView;
    public final TextView distractionType;
    public final ImageView groupIndicatorCustom;
    public final TextView metricChange;
    public final TextView metricValue;
    public final ImageView trendIcon;

    /**
     * The checks run in this order: distraction_type, group_indicator_custom, metric_change,
     * metric_value, trend_icon. For example, with metric_change absent, two lookups succeed, the
     * third returns null, i equals R.id.metric_change, and the remaining two IDs are skipped.
     */
    public static SummaryExpandableListCollapsedBinding bind(View view) {
        int i = R.id.distraction_type;
        TextView distractionType = (TextView) ViewBindings.findChildViewById(view, R.id.distraction_type);
        if (distractionType != null) {
            i = R.id.group_indicator_custom;
            ImageView groupIndicatorCustom = (ImageView) ViewBindings.findChildViewById(view, R.id.group_indicator_custom);
            if (groupIndicatorCustom != null) {
                i = R.id.metric_change;
                TextView metricChange = (TextView) ViewBindings.findChildViewById(view, R.id.metric_change);
                if (metricChange != null) {
                    i = R.id.metric_value;
                    TextView metricValue = (TextView) ViewBindings.findChildViewById(view, R.id.metric_value);
                    if (metricValue != null) {
                        i = R.id.trend_icon;
                        ImageView trendIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.trend_icon);
                        if (trendIcon != null) {
                            // A root that is not a CardView makes this cast throw
                            // ClassCastException, which is separate from the NullPointerException
                            // thrown below for a missing child.
                            return new SummaryExpandableListCollapsedBinding((CardView) view, distractionType, groupIndicatorCustom, metricChange, metricValue, trendIcon);
                        }
                    }
                }
            }
        }
        // The message carries the full resource name of the first absent child, taken from i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * With no parent, the root's XML layout params are not resolved against a container.
     */
    public static SummaryExpandableListCollapsedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    private SummaryExpandableListCollapsedBinding(CardView cardView, TextView distractionType, ImageView groupIndicatorCustom, TextView metricChange, TextView metricValue, ImageView trendIcon) {
        this.rootView = cardView;
        this.distractionType = distractionType;
        this.groupIndicatorCustom = groupIndicatorCustom;
        this.metricChange = metricChange;
        this.metricValue = metricValue;
        this.trendIcon = trendIcon;
    }

    public CardView getRootView() {
        return this.rootView;
    }

    /**
     * attachToParent is never passed to the inflater. It only decides whether addView runs, and it
     * needs a non-null viewGroup when true.
     */
    public static SummaryExpandableListCollapsedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.summary_expandable_list_collapsed, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
