/*
 * Binds the monthly_miles_card layout to an object exposing its MonthlyMilesView, five TextViews
 * and one untyped view, all found under a ConstraintLayout root. Control runs from inflate into
 * bind, which checks each id in turn and throws on the first gap. The returned object therefore
 * never contains a null reference.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.MonthlyMilesView;

public final class MonthlyMilesCardBinding {
    public final MonthlyMilesView monthlyMilesView;
    private final ConstraintLayout rootView;
    public final TextView txtDate;
    public final TextView txtMilesLeft;
    public final TextView txtMilesLeftValue;
    public final TextView txtMilesUsed;
    public final TextView txtMilesUsedValue;
    /**
     * The field and its id are both named view, and bind keeps it as a plain View with no cast.
     * Inside bind the parameter called view is the root, not this child.
     */
    public final View view;

    private MonthlyMilesCardBinding(ConstraintLayout rootView, MonthlyMilesView monthlyMilesView, TextView txtDate, TextView txtMilesLeft, TextView txtMilesLeftValue, TextView txtMilesUsed, TextView txtMilesUsedValue, View view) {
        this.rootView = rootView;
        this.monthlyMilesView = monthlyMilesView;
        this.txtDate = txtDate;
        this.txtMilesLeft = txtMilesLeft;
        this.txtMilesLeftValue = txtMilesLeftValue;
        this.txtMilesUsed = txtMilesUsed;
        this.txtMilesUsedValue = txtMilesUsedValue;
        this.view = view;
    }

    public static MonthlyMilesCardBinding bind(View view) {
        // missingId advances through seven ids. If only txt_miles_used_value is absent, the first
        // five lookups succeed, missingId ends as txt_miles_used_value, and the lookup for the
        // view id is never made.
        int missingId = R.id.monthly_miles_view;
        MonthlyMilesView monthlyMilesView = (MonthlyMilesView) ViewBindings.findChildViewById(view, R.id.monthly_miles_view);
        if (monthlyMilesView != null) {
            missingId = R.id.txt_date;
            TextView dateView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_date);
            if (dateView != null) {
                missingId = R.id.txt_miles_left;
                TextView milesLeftView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_miles_left);
                if (milesLeftView != null) {
                    missingId = R.id.txt_miles_left_value;
                    TextView milesLeftValueView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_miles_left_value);
                    if (milesLeftValueView != null) {
                        missingId = R.id.txt_miles_used;
                        TextView milesUsedView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_miles_used);
                        if (milesUsedView != null) {
                            missingId = R.id.txt_miles_used_value;
                            TextView milesUsedValueView = (TextView) ViewBindings.findChildViewById(view, R.id.txt_miles_used_value);
                            if (milesUsedValueView != null) {
                                missingId = R.id.view;
                                // Here view is bind's argument, the root being searched. The child
                                // found under R.id.view is what becomes the view field.
                                View separator = ViewBindings.findChildViewById(view, R.id.view);
                                if (separator != null) {
                                    return new MonthlyMilesCardBinding((ConstraintLayout) view, monthlyMilesView, dateView, milesLeftView, milesLeftValueView, milesUsedView, milesUsedValueView, separator);
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResources is called on the root only on this failure path, to turn missingId into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static MonthlyMilesCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Returns whatever bind returns, so a layout missing a child makes inflate throw too, after
     * the view may already have been added to viewGroup.
     */
    public static MonthlyMilesCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflated = layoutInflater.inflate(R.layout.monthly_miles_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }
}
