/*
 * Binds the custom_daily_summary_metric_item_total layout, a ConstraintLayout root with a label
 * TextView and a value TextView, to typed fields. inflate creates the layout and passes it to
 * bind. bind looks up both text views by ID and throws a NullPointerException naming the first one
 * it cannot find.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class CustomDailySummaryMetricItemTotalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Refers to the same object as rootView, because bind passes the one cast root for both
     * parameters. Changes made through either field affect the same layout.
     */
    @NonNull
    public final ConstraintLayout constraintLayout;

    @NonNull
    public final TextView itemLabel;

    @NonNull
    public final TextView itemValue;

    private CustomDailySummaryMetricItemTotalBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.constraintLayout = constraintLayout2;
        this.itemLabel = textView;
        this.itemValue = textView2;
    }

    @NonNull
    public static CustomDailySummaryMetricItemTotalBinding bind(@NonNull View view) {
        // The cast happens before any lookup, so a root that is not a ConstraintLayout fails with
        // ClassCastException before any child is checked.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        // i is set before each lookup so the throw can name the ID that was missing. For example,
        // if only the label is found, i is R.id.item_value when the exception is built.
        int i = R.id.item_label;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.item_label);
        if (textView != null) {
            i = R.id.item_value;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.item_value);
            if (textView2 != null) {
                return new CustomDailySummaryMetricItemTotalBinding(constraintLayout, constraintLayout, textView, textView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static CustomDailySummaryMetricItemTotalBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static CustomDailySummaryMetricItemTotalBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // attachToRoot false gives the view layout params from viewGroup without attaching it. The
        // view is added only when z is true, and in that case viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.custom_daily_summary_metric_item_total, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
