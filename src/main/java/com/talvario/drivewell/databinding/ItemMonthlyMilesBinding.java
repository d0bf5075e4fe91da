/*
 * Binds the item_monthly_miles layout, whose root is a ConstraintLayout, to typed fields for a
 * MonthlyMilesView, a date text, a title text and a plain view. inflate inflates the layout and
 * delegates to bind. bind looks up the four children in order and throws a NullPointerException
 * naming the first missing ID. The root is cast only after all four are found.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.MonthlyMilesView;

public final class ItemMonthlyMilesBinding implements ViewBinding {

    public final MonthlyMilesView monthlyMilesView;
    private final ConstraintLayout rootView;
    public final TextView txtDate;
    public final TextView txtTitle;
    /**
     * Holds the child with ID view. bind cannot use a local named view, because that is its
     * parameter's name, so it holds this child in childView.
     */
    public final View view;

    private ItemMonthlyMilesBinding(ConstraintLayout rootView, MonthlyMilesView monthlyMilesView, TextView txtDate, TextView txtTitle, View view) {
        this.rootView = rootView;
        this.monthlyMilesView = monthlyMilesView;
        this.txtDate = txtDate;
        this.txtTitle = txtTitle;
        this.view = view;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ItemMonthlyMilesBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true the parent must be non-null, since addView is called on it before bind runs.
     */
    public static ItemMonthlyMilesBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_monthly_miles, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The lookups run in the order monthly_miles_view, txt_date, txt_title, view. i follows that
     * order, so the exception reports the first child that is absent.
     */
    public static ItemMonthlyMilesBinding bind(View view) {
        int i = R.id.monthly_miles_view;
        MonthlyMilesView monthlyMilesView = (MonthlyMilesView) ViewBindings.findChildViewById(view, R.id.monthly_miles_view);
        if (monthlyMilesView != null) {
            i = R.id.txt_date;
            TextView txtDate = (TextView) ViewBindings.findChildViewById(view, R.id.txt_date);
            if (txtDate != null) {
                i = R.id.txt_title;
                TextView txtTitle = (TextView) ViewBindings.findChildViewById(view, R.id.txt_title);
                if (txtTitle != null) {
                    i = R.id.view;
                    // No cast is applied because the field type is View, so any widget with this
                    // ID is accepted.
                    View childView = ViewBindings.findChildViewById(view, R.id.view);
                    if (childView != null) {
                        return new ItemMonthlyMilesBinding((ConstraintLayout) view, monthlyMilesView, txtDate, txtTitle, childView);
                    }
                }
            }
        }
        // Reached only when one of the four lookups returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
