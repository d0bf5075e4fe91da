/*
 * Wraps the zero trip message layout, a LinearLayout holding one required label. bind confirms the
 * label exists, and the inflate methods create the layout and bind it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ZeroTripMessageBinding {
    public final TextView dailySummaryZeroTripsLabel;
    private final LinearLayout rootView;

    private ZeroTripMessageBinding(LinearLayout linearLayout, TextView textView) {
        this.rootView = linearLayout;
        this.dailySummaryZeroTripsLabel = textView;
    }

    public static ZeroTripMessageBinding bind(View view) {
        // There is only one child to check, so the same ID is used directly in the thrown message
        // without a tracking variable.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.daily_summary_zero_trips_label);
        if (textView != null) {
            // The root must be a LinearLayout for this cast to succeed.
            return new ZeroTripMessageBinding((LinearLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.daily_summary_zero_trips_label)));
    }

    public static ZeroTripMessageBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static ZeroTripMessageBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflates without attaching and returns the layout root. When attachToParent is true, the
        // view is added to viewGroup, which must then be non-null, before bind runs.
        View inflate = layoutInflater.inflate(R.layout.zero_trip_message, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
