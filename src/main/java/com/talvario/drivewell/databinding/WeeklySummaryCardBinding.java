/*
 * Binds the weekly summary card. Its CardView root contains a divider, a title text view and an
 * included section that has its own binding class. bind finds the included section first and hands
 * it to SummaryCardCollapsedBinding.bind, then checks the divider and the title. As a result, the
 * card's binding holds a nested binding for that section rather than a raw view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class WeeklySummaryCardBinding {
    private final CardView rootView;
    public final SummaryCardCollapsedBinding summaryCardCollapsed;
    public final View titleDivider;
    public final TextView weeklySummaryCardTitle;

    private WeeklySummaryCardBinding(CardView cardView, SummaryCardCollapsedBinding summaryCardCollapsedBinding, View view, TextView textView) {
        this.rootView = cardView;
        this.summaryCardCollapsed = summaryCardCollapsedBinding;
        this.titleDivider = view;
        this.weeklySummaryCardTitle = textView;
    }

    public static WeeklySummaryCardBinding bind(View view) {
        int missingId = R.id.summary_card_collapsed;
        // Found as a plain View and then bound by its own class. That nested bind runs before the
        // divider and title are looked up, so anything it throws surfaces first.
        View collapsedView = ViewBindings.findChildViewById(view, R.id.summary_card_collapsed);
        if (collapsedView != null) {
            SummaryCardCollapsedBinding bind = SummaryCardCollapsedBinding.bind(collapsedView);
            // childId repeats the missingId pattern for the two later lookups and is copied back
            // to missingId only on failure. A missing divider sets missingId to
            // R.id.title_divider, and a missing title sets it to R.id.weekly_summary_card_title.
            // If the included section itself is absent, missingId keeps its first value.
            int childId = R.id.title_divider;
            View titleDividerView = ViewBindings.findChildViewById(view, R.id.title_divider);
            if (titleDividerView != null) {
                childId = R.id.weekly_summary_card_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.weekly_summary_card_title);
                if (textView != null) {
                    // The root must be a CardView for this cast to succeed.
                    return new WeeklySummaryCardBinding((CardView) view, bind, titleDividerView, textView);
                }
                missingId = childId;
            } else {
                missingId = R.id.title_divider;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static WeeklySummaryCardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public CardView getRoot() {
        return this.rootView;
    }

    public static WeeklySummaryCardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // The inflater is given false and the view is attached by hand below, so a true flag
        // requires a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.weekly_summary_card, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
