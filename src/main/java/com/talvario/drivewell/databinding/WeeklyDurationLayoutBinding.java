/*
 * Holds references to the weekly duration layout: matching value, details and image views for the
 * current week and the previous week, plus two plain View dividers. bind resolves all eight
 * children under a ConstraintLayout root in field order. The first null stops the search and ends
 * in a NullPointerException naming that ID. The inflate methods create the layout, optionally
 * attach it, and pass it to bind.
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

public final class WeeklyDurationLayoutBinding {
    public final View bottomDivider;
    public final TextView currentWeekDetails;
    public final ImageView currentWeekImg;
    public final TextView currentWeekValue;
    public final View durationDivider;
    public final TextView previousWeekDetails;
    public final ImageView previousWeekImg;
    public final TextView previousWeekValue;
    private final ConstraintLayout rootView;

    private WeeklyDurationLayoutBinding(ConstraintLayout constraintLayout, View view, TextView textView, ImageView imageView, TextView textView2, View view2, TextView textView3, ImageView imageView2, TextView textView4) {
        this.rootView = constraintLayout;
        this.bottomDivider = view;
        this.currentWeekDetails = textView;
        this.currentWeekImg = imageView;
        this.currentWeekValue = textView2;
        this.durationDivider = view2;
        this.previousWeekDetails = textView3;
        this.previousWeekImg = imageView2;
        this.previousWeekValue = textView4;
    }

    public static WeeklyDurationLayoutBinding bind(View view) {
        // missingId tracks the lookup in progress. Trace: if the first five views resolve but
        // previous_week_details is absent, missingId was set to R.id.previous_week_details just
        // before that lookup. The message names it, and the last two lookups never run.
        int missingId = R.id.bottom_divider;
        // The dividers are kept as plain View, so this lookup and the one for duration_divider
        // have no cast and accept any view class carrying the ID.
        View bottomDividerView = ViewBindings.findChildViewById(view, R.id.bottom_divider);
        if (bottomDividerView != null) {
            missingId = R.id.current_week_details;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.current_week_details);
            if (textView != null) {
                missingId = R.id.current_week_img;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.current_week_img);
                if (imageView != null) {
                    missingId = R.id.current_week_value;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.current_week_value);
                    if (textView2 != null) {
                        missingId = R.id.duration_divider;
                        View durationDividerView = ViewBindings.findChildViewById(view, R.id.duration_divider);
                        if (durationDividerView != null) {
                            missingId = R.id.previous_week_details;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.previous_week_details);
                            if (textView3 != null) {
                                missingId = R.id.previous_week_img;
                                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.previous_week_img);
                                if (imageView2 != null) {
                                    missingId = R.id.previous_week_value;
                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.previous_week_value);
                                    if (textView4 != null) {
                                        // The constructor order interleaves the types: a divider,
                                        // the three current-week views, a divider, then the three
                                        // previous-week views. Arguments of the same type must
                                        // stay in this order.
                                        return new WeeklyDurationLayoutBinding((ConstraintLayout) view, bottomDividerView, textView, imageView, textView2, durationDividerView, textView3, imageView2, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup, with missingId naming the one that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static WeeklyDurationLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static WeeklyDurationLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is given false, so the layout root is returned rather than the parent. When
        // a parent is given, it still supplies layout params.
        View inflate = layoutInflater.inflate(R.layout.weekly_duration_layout, viewGroup, false);
        if (attachToParent) {
            // Manual attach; this needs a non-null viewGroup whenever attachToParent is true.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
