/*
 * Binds card_mileage_top_up: a FrameLayout root holding a ViewPager and its CirclePageIndicator
 * inside a pager parent layout, a separator, and a no-data group with a title and an empty
 * message. Both the pager views and the no-data views are required at bind time. bind verifies
 * seven ids in a fixed order and throws for the first missing one. getRoot and getRoot_2 return
 * the same root.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.talvario.drivewell.R;
import com.talvario.drivewell.indicator.CirclePageIndicator;

public final class CardMileageTopUpBinding {
    public final TextView cardNoDataTitleTopUp;
    public final ViewPager contentTopUp;
    public final TextView emptyMessage;
    public final LinearLayout noDataViewGroup;
    /**
     * Root in its concrete FrameLayout type; getRoot_2 returns it as FrameLayout and getRoot as
     * View.
     */
    private final FrameLayout rootView;
    /**
     * Any view type is accepted for separator, since no cast is applied.
     */
    public final View separator;
    public final CirclePageIndicator topUpPageIndicator;
    public final LinearLayout viewPagerParent;

    private CardMileageTopUpBinding(FrameLayout rootView, TextView cardNoDataTitleTopUp, ViewPager contentTopUp, TextView emptyMessage, LinearLayout noDataViewGroup, View separator, CirclePageIndicator topUpPageIndicator, LinearLayout viewPagerParent) {
        this.rootView = rootView;
        this.cardNoDataTitleTopUp = cardNoDataTitleTopUp;
        this.contentTopUp = contentTopUp;
        this.emptyMessage = emptyMessage;
        this.noDataViewGroup = noDataViewGroup;
        this.separator = separator;
        this.topUpPageIndicator = topUpPageIndicator;
        this.viewPagerParent = viewPagerParent;
    }

    public View getRoot() {
        return getRoot_2();
    }

    public FrameLayout getRoot_2() {
        return this.rootView;
    }

    public static CardMileageTopUpBinding inflate(LayoutInflater inflater) {
        // Without a parent the card is returned detached, to be added by the caller.
        return inflate(inflater, null, false);
    }

    public static CardMileageTopUpBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with false lets layout parameters come from the parent without attaching
        // during inflation; attachToParent true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.card_mileage_top_up, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardMileageTopUpBinding bind(View rootView) {
        // id always names the lookup in progress; it starts at the no-data title because that is
        // the first view checked.
        int id = R.id.card_no_data_title_top_up;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.card_no_data_title_top_up);
        if (textView != null) {
            id = R.id.content_top_up;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, R.id.content_top_up);
            if (viewPager != null) {
                id = R.id.empty_message;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.empty_message);
                if (textView2 != null) {
                    id = R.id.no_data_view_group;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.no_data_view_group);
                    if (linearLayout != null) {
                        id = R.id.separator;
                        View viewP = ViewBindings.findChildViewById(rootView, R.id.separator);
                        if (viewP != null) {
                            id = R.id.top_up_page_indicator;
                            // The indicator must be a CirclePageIndicator, or this cast throws
                            // ClassCastException.
                            CirclePageIndicator circlePageIndicator = (CirclePageIndicator) ViewBindings.findChildViewById(rootView, R.id.top_up_page_indicator);
                            if (circlePageIndicator != null) {
                                id = R.id.view_pager_parent;
                                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.view_pager_parent);
                                if (linearLayout2 != null) {
                                    return new CardMileageTopUpBinding((FrameLayout) rootView, textView, viewPager, textView2, linearLayout, viewP, circlePageIndicator, linearLayout2);
                                }
                            }
                        }
                    }
                }
            }
        }
        // With the first six views present and view_pager_parent absent, the seventh assignment
        // leaves id at view_pager_parent, and the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
