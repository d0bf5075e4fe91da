/*
 * Binds card_mileage_history: a ViewPager with a CirclePageIndicator, a top divider, a title and a
 * no-plans text under a ConstraintLayout root. inflate builds the tree and hands it to bind. bind
 * checks five ids in order, returning an instance only when all exist and otherwise throwing with
 * the name of the first missing id.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.indicator.CirclePageIndicator;

public final class CardMileageHistoryBinding {
    /**
     * Pager for the history pages; pageIndicator is a separate view and no link between the two is
     * made here, so callers connect them.
     */
    public final ViewPager contentHistory;
    /**
     * A plain View, so the divider may be any widget type.
     */
    public final View dividerTop;
    public final TextView historyCardTitle;
    public final TextView noDrivingPlansCard;
    public final CirclePageIndicator pageIndicator;
    private final ConstraintLayout rootView;

    private CardMileageHistoryBinding(ConstraintLayout rootView, ViewPager contentHistory, View dividerTop, TextView historyCardTitle, TextView noDrivingPlansCard, CirclePageIndicator pageIndicator) {
        this.rootView = rootView;
        this.contentHistory = contentHistory;
        this.dividerTop = dividerTop;
        this.historyCardTitle = historyCardTitle;
        this.noDrivingPlansCard = noDrivingPlansCard;
        this.pageIndicator = pageIndicator;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public ConstraintLayout getRoot_2() {
        return this.rootView;
    }

    public static CardMileageHistoryBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardMileageHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent lends layout parameters, but the root is added only when attachToParent is
        // true, and then parent must be non-null.
        View root = inflater.inflate(R.layout.card_mileage_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardMileageHistoryBinding bind(View rootView) {
        int id = R.id.content_history;
        // The cast checks the type: a view with this id that is not a ViewPager throws
        // ClassCastException rather than yielding null.
        ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.content_history);
        if (viewPager != null) {
            id = R.id.divider_top;
            View viewP = ViewBindings.findChildViewById(rootView, R.id.divider_top);
            if (viewP != null) {
                id = R.id.history_card_title;
                TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.history_card_title);
                if (textView != null) {
                    id = R.id.no_driving_plans_card;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.no_driving_plans_card);
                    if (textView2 != null) {
                        id = R.id.page_indicator;
                        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, R.id.page_indicator);
                        if (circlePageIndicator != null) {
                            return new CardMileageHistoryBinding((ConstraintLayout) rootView, viewPager, viewP, textView, textView2, circlePageIndicator);
                        }
                    }
                }
            }
        }
        // For example, with content_history, divider_top and history_card_title present but
        // no_driving_plans_card absent, id holds no_driving_plans_card here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
