/*
 * Binds the summary_card_metric_item layout, a ConstraintLayout root with two TextViews, label and
 * value, and throws if either is missing.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SummaryCardMetricItemBinding {
    private final ConstraintLayout rootView;
    public final TextView label;
    public final TextView value;

    /**
     * label is checked before value. If both are missing, only label is reported, because the
     * chain stops at the first null while i still holds that ID.
     */
    public static SummaryCardMetricItemBinding bind(View view) {
        int i = R.id.label;
        TextView label = (TextView) ViewBindings.findChildViewById(view, R.id.label);
        if (label != null) {
            i = R.id.value;
            TextView value = (TextView) ViewBindings.findChildViewById(view, R.id.value);
            if (value != null) {
                // The root is cast to ConstraintLayout, so the layout's top element must be that
                // class or a subclass.
                return new SummaryCardMetricItemBinding((ConstraintLayout) view, label, value);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SummaryCardMetricItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    private SummaryCardMetricItemBinding(ConstraintLayout constraintLayout, TextView label, TextView value) {
        this.rootView = constraintLayout;
        this.label = label;
        this.value = value;
    }

    public ConstraintLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with the parent for layout params only, then adds the view by hand when
     * attachToParent is true, which requires a non-null viewGroup.
     */
    public static SummaryCardMetricItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.summary_card_metric_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
