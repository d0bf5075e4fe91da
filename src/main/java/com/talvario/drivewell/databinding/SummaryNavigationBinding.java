/*
 * Binds the summary_navigation layout, whose root is a ConstraintLayout, to typed references for
 * its icon, two labels, two navigation images, a Group and an included segmented control. Either
 * inflate overload builds the view tree and passes it to bind, or a caller hands an existing tree
 * straight to bind. bind looks up each child once, in a fixed order, and the private constructor
 * only ever receives the complete set. The included control is wrapped in its own
 * SegmentedControlBinding, so callers reach its children through that nested binding.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SummaryNavigationBinding {
    /**
     * Root passed to bind, kept with its concrete ConstraintLayout type so getRootView can return
     * it without a cast.
     */
    private final ConstraintLayout rootView;
    public final ImageView calendarIcon;
    public final TextView dateLabel;
    public final TextView dayLabel;
    /**
     * Nested binding over the included layout, built from the view found under
     * days_segmented_control.
     */
    public final SegmentedControlBinding daysSegmentedControl;
    public final ImageView navDayAfter;
    public final ImageView navDayBefore;
    /**
     * A ConstraintLayout Group applies visibility changes to every view it references, so one call
     * here can show or hide several children together.
     */
    public final Group navigationGroup;

    /**
     * Private, so every instance comes from bind and holds only non-null views.
     */
    private SummaryNavigationBinding(ConstraintLayout rootView, ImageView calendarIcon, TextView dateLabel, TextView dayLabel, SegmentedControlBinding daysSegmentedControl, ImageView navDayAfter, ImageView navDayBefore, Group navigationGroup) {
        this.rootView = rootView;
        this.calendarIcon = calendarIcon;
        this.dateLabel = dateLabel;
        this.dayLabel = dayLabel;
        this.daysSegmentedControl = daysSegmentedControl;
        this.navDayAfter = navDayAfter;
        this.navDayBefore = navDayBefore;
        this.navigationGroup = navigationGroup;
    }

    /**
     * Lookups run in declaration order and stop at the first null. If both date_label and
     * nav_day_after were absent, missingId would still be R.id.date_label at the throw. A found
     * view of the wrong widget type fails with a ClassCastException at its cast, not with the
     * message below.
     */
    public static SummaryNavigationBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.calendar_icon;
        ImageView calendarIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.calendar_icon);
        if (calendarIcon != null) {
            missingId = R.id.date_label;
            TextView dateLabel = (TextView) ViewBindings.findChildViewById(view, R.id.date_label);
            if (dateLabel != null) {
                missingId = R.id.day_label;
                TextView dayLabel = (TextView) ViewBindings.findChildViewById(view, R.id.day_label);
                if (dayLabel != null) {
                    missingId = R.id.days_segmented_control;
                    View daysSegmentedControlView = ViewBindings.findChildViewById(view, R.id.days_segmented_control);
                    if (daysSegmentedControlView != null) {
                        // The included view is bound here, before nav_day_after is searched, so
                        // anything this call throws surfaces before the remaining lookups run.
                        SegmentedControlBinding daysSegmentedControl = SegmentedControlBinding.bind(daysSegmentedControlView);
                        missingId = R.id.nav_day_after;
                        ImageView navDayAfter = (ImageView) ViewBindings.findChildViewById(view, R.id.nav_day_after);
                        if (navDayAfter != null) {
                            missingId = R.id.nav_day_before;
                            ImageView navDayBefore = (ImageView) ViewBindings.findChildViewById(view, R.id.nav_day_before);
                            if (navDayBefore != null) {
                                missingId = R.id.navigation_group;
                                Group navigationGroup = (Group) ViewBindings.findChildViewById(view, R.id.navigation_group);
                                if (navigationGroup != null) {
                                    // The cast requires the view passed in to be a
                                    // ConstraintLayout itself, not merely to contain one.
                                    return new SummaryNavigationBinding((ConstraintLayout) view, calendarIcon, dateLabel, dayLabel, daysSegmentedControl, navDayAfter, navDayBefore, navigationGroup);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; getResourceName turns the int id into its readable
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    /**
     * Passes no parent, so the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static SummaryNavigationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static SummaryNavigationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is always false here, so viewGroup only supplies layout params; attaching
        // is done separately below.
        View view = layoutInflater.inflate(R.layout.summary_navigation, viewGroup, false);
        if (attachToParent) {
            // Needs a non-null viewGroup whenever attachToParent is true, otherwise addView is
            // called on null.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout.
     */
    public ConstraintLayout getRootView() {
        return this.rootView;
    }
}
