/*
 * Binds the summary_view layout, a CardView root holding a CalendarView and an included summary
 * navigation section. bind finds the calendar first, then hands the navigation child to
 * SummaryNavigationBinding.bind, so one call sets up the whole nested tree. inflate builds the
 * views and delegates to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class SummaryViewBinding {
    private final CardView rootView;
    public final CalendarView calendarView;
    public final SummaryNavigationBinding summaryNavigation;

    private SummaryViewBinding(CardView rootView, CalendarView calendarView, SummaryNavigationBinding summaryNavigation) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.summaryNavigation = summaryNavigation;
    }

    /**
     * Order matters for error reporting: a missing calendar_view is reported before
     * summary_navigation is ever searched.
     */
    public static SummaryViewBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.calendar_view;
        CalendarView calendarView = (CalendarView) ViewBindings.findChildViewById(view, R.id.calendar_view);
        if (calendarView != null) {
            missingId = R.id.summary_navigation;
            View summaryNavigationView = ViewBindings.findChildViewById(view, R.id.summary_navigation);
            if (summaryNavigationView != null) {
                // If the navigation child exists but lacks one of its own ids, the exception comes
                // from SummaryNavigationBinding.bind and names that inner id. The root must itself
                // be a CardView, or the cast fails.
                return new SummaryViewBinding((CardView) view, calendarView, SummaryNavigationBinding.bind(summaryNavigationView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static SummaryViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static SummaryViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Always inflated with attachToRoot false; viewGroup only supplies layout params, and
        // attaching happens through addView when requested.
        View view = layoutInflater.inflate(R.layout.summary_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    public CardView getRootView() {
        return this.rootView;
    }
}
