/*
 * Binds the summary_expandable_list_expanded layout: a CardView root holding a BarChart from the
 * MPAndroidChart library, a nested ConstraintLayout, TextViews, divider Views and an included
 * combo box. bind resolves ten children in a fixed order and returns a binding only if each one is
 * found. The included combo box is not stored as a raw view but wrapped in its own
 * MetricChangeComboBoxBinding, so callers reach its children through changeDetailsComboBox. The
 * two inflate methods load the layout, optionally add it to a parent and then delegate to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.github.mikephil.charting.charts.BarChart;

public final class SummaryExpandableListExpandedBinding {
    private final CardView rootView;
    /**
     * Holds the binding built from the included view found under change_details_combo_box, not
     * that View itself.
     */
    public final MetricChangeComboBoxBinding changeDetailsComboBox;
    public final BarChart chart;
    public final ConstraintLayout constraintLayout;
    public final TextView dailyDetails;
    public final TextView distractionHelpText;
    /**
     * The four divider fields are plain Views with no cast, so any view type with those IDs
     * satisfies bind.
     */
    public final View dividerBottom;
    public final View dividerMiddle;
    public final View dividerTop;
    public final View navDivider;
    public final TextView navigationLink;

    /**
     * i is set to each ID before its lookup, so the final exception names the first child that
     * came back null. For example, if the combo box, chart and constraint_layout are found but
     * daily_details is not, i ends as R.id.daily_details and the six later IDs are never searched.
     */
    public static SummaryExpandableListExpandedBinding bind(View view) {
        int i = R.id.change_details_combo_box;
        // The included layout's root is looked up by the include's ID and is passed to
        // MetricChangeComboBoxBinding.bind only after it is found. If it is null, the exception
        // reports change_details_combo_box and that bind is never called.
        View comboBoxView = ViewBindings.findChildViewById(view, R.id.change_details_combo_box);
        if (comboBoxView != null) {
            MetricChangeComboBoxBinding changeDetailsComboBox = MetricChangeComboBoxBinding.bind(comboBoxView);
            i = R.id.chart;
            // The cast to BarChart means the view with ID chart must be that chart class or a
            // subclass.
            BarChart barChart = (BarChart) ViewBindings.findChildViewById(view, R.id.chart);
            if (barChart != null) {
                i = R.id.constraint_layout;
                ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.constraint_layout);
                if (constraintLayout != null) {
                    i = R.id.daily_details;
                    TextView dailyDetails = (TextView) ViewBindings.findChildViewById(view, R.id.daily_details);
                    if (dailyDetails != null) {
                        i = R.id.distraction_help_text;
                        TextView distractionHelpText = (TextView) ViewBindings.findChildViewById(view, R.id.distraction_help_text);
                        if (distractionHelpText != null) {
                            i = R.id.divider_bottom;
                            View dividerBottom = ViewBindings.findChildViewById(view, R.id.divider_bottom);
                            if (dividerBottom != null) {
                                i = R.id.divider_middle;
                                View dividerMiddle = ViewBindings.findChildViewById(view, R.id.divider_middle);
                                if (dividerMiddle != null) {
                                    i = R.id.divider_top;
                                    View dividerTop = ViewBindings.findChildViewById(view, R.id.divider_top);
                                    if (dividerTop != null) {
                                        i = R.id.nav_divider;
                                        View navDivider = ViewBindings.findChildViewById(view, R.id.nav_divider);
                                        if (navDivider != null) {
                                            i = R.id.navigation_link;
                                            TextView navigationLink = (TextView) ViewBindings.findChildViewById(view, R.id.navigation_link);
                                            if (navigationLink != null) {
                                                // The root is cast to CardView, matching the type
                                                // returned by getRootView.
                                                return new SummaryExpandableListExpandedBinding((CardView) view, changeDetailsComboBox, barChart, constraintLayout, dailyDetails, distractionHelpText, dividerBottom, dividerMiddle, dividerTop, navDivider, navigationLink);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // i holds whichever of the ten IDs was being checked when a lookup came back null.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static SummaryExpandableListExpandedBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    private SummaryExpandableListExpandedBinding(CardView cardView, MetricChangeComboBoxBinding metricChangeComboBoxBinding, BarChart barChart, ConstraintLayout constraintLayout, TextView dailyDetails, TextView distractionHelpText, View dividerBottom, View dividerMiddle, View dividerTop, View navDivider, TextView navigationLink) {
        this.rootView = cardView;
        this.changeDetailsComboBox = metricChangeComboBoxBinding;
        this.chart = barChart;
        this.constraintLayout = constraintLayout;
        this.dailyDetails = dailyDetails;
        this.distractionHelpText = distractionHelpText;
        this.dividerBottom = dividerBottom;
        this.dividerMiddle = dividerMiddle;
        this.dividerTop = dividerTop;
        this.navDivider = navDivider;
        this.navigationLink = navigationLink;
    }

    public CardView getRootView() {
        return this.rootView;
    }

    /**
     * The parent is used for layout params during inflation. The view is attached by hand only
     * when attachToParent is true, which needs a non-null viewGroup, and bind runs afterwards.
     */
    public static SummaryExpandableListExpandedBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.summary_expandable_list_expanded, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
