/*
 * Wraps the trip list hint layout, a FrameLayout root holding one required text view. bind checks
 * for that view, and the inflate methods create the layout and bind it.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ViewTripListHintBinding {
    private final FrameLayout rootView;
    public final TextView summaryTripListLabelHint;

    private ViewTripListHintBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.summaryTripListLabelHint = textView;
    }

    public static ViewTripListHintBinding bind(View view) {
        // With only one child to check there is no missingId variable; the thrown message uses
        // this same ID directly.
        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.summaryTripListLabelHint);
        if (textView != null) {
            // The root must be a FrameLayout for this cast to succeed.
            return new ViewTripListHintBinding((FrameLayout) view, textView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.summaryTripListLabelHint)));
    }

    public static ViewTripListHintBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ViewTripListHintBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is given false, so the layout root is returned. When attachToParent is true
        // it is added to viewGroup, which must then be non-null, before bind runs.
        View inflate = layoutInflater.inflate(R.layout.view_trip_list_hint, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
