/*
 * Binds the metric_change_combo_box layout, whose root is a ConstraintLayout, to an object
 * exposing its icon and two text children. bind checks the three children in the order icon, text,
 * value, and stops at the first one that is absent. It then throws a NullPointerException naming
 * that child's resource. Only when all three are found does it cast the root and build the object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class MetricChangeComboBoxBinding {
    public final ImageView expandedChangeIcon;
    public final TextView expandedChangeText;
    public final TextView expandedChangeValue;
    private final ConstraintLayout rootView;

    private MetricChangeComboBoxBinding(ConstraintLayout rootView, ImageView expandedChangeIcon, TextView expandedChangeText, TextView expandedChangeValue) {
        this.rootView = rootView;
        this.expandedChangeIcon = expandedChangeIcon;
        this.expandedChangeText = expandedChangeText;
        this.expandedChangeValue = expandedChangeValue;
    }

    public static MetricChangeComboBoxBinding bind(View view) {
        int missingId = R.id.expanded_change_icon;
        ImageView iconView = (ImageView) ViewBindings.findChildViewById(view, R.id.expanded_change_icon);
        if (iconView != null) {
            missingId = R.id.expanded_change_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.expanded_change_text);
            if (textView != null) {
                missingId = R.id.expanded_change_value;
                TextView valueView = (TextView) ViewBindings.findChildViewById(view, R.id.expanded_change_value);
                if (valueView != null) {
                    // The ConstraintLayout cast comes after all lookups, so a missing child is
                    // reported before a wrong root type would be.
                    return new MetricChangeComboBoxBinding((ConstraintLayout) view, iconView, textView, valueView);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static MetricChangeComboBoxBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Binding happens after any addView, so the returned object refers to the same views that now
     * sit in viewGroup.
     */
    public static MetricChangeComboBoxBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflated = layoutInflater.inflate(R.layout.metric_change_combo_box, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflated);
        }
        return bind(inflated);
    }

    /**
     * Returns the root typed as View, the same object getRoot_2 returns as a ConstraintLayout.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }
}
