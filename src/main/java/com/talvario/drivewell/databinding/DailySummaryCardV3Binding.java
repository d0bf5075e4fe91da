/*
 * Holds typed references to the views of the daily_summary_card_v3 layout, two of which are nested
 * bindings. eventBreakdownContainer wraps the view at R.id.event_breakdown_container in
 * CustomSummaryCardExpandedBinding, and summaryContainer wraps R.id.summary_container in
 * SummaryCardCollapsedBinding. inflate builds the layout and hands its root to bind. bind checks
 * each required id in turn and either returns a complete binding or throws, naming the first
 * missing view.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class DailySummaryCardV3Binding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dailySummaryCardTitle;

    /**
     * Holds the nested binding, not the container view, so the expanded breakdown's own views are
     * reached through this object's fields.
     */
    @NonNull
    public final CustomSummaryCardExpandedBinding eventBreakdownContainer;

    @NonNull
    public final ImageView eventBreakdownToggle;

    @NonNull
    public final RelativeLayout eventBreakdownToggleContainer;

    @NonNull
    public final RelativeLayout summaryCardContainer;

    @NonNull
    public final SummaryCardCollapsedBinding summaryContainer;

    @NonNull
    public final View titleDivider;

    /**
     * Only bind calls this, after all seven lookups have succeeded. The two RelativeLayout
     * parameters must keep their order, since swapping them would still compile.
     */
    private DailySummaryCardV3Binding(@NonNull RelativeLayout rootView,
                                      @NonNull TextView dailySummaryCardTitle,
                                      @NonNull CustomSummaryCardExpandedBinding eventBreakdownContainer,
                                      @NonNull ImageView eventBreakdownToggle,
                                      @NonNull RelativeLayout eventBreakdownToggleContainer,
                                      @NonNull RelativeLayout summaryCardContainer,
                                      @NonNull SummaryCardCollapsedBinding summaryContainer,
                                      @NonNull View titleDivider) {
        this.rootView = rootView;
        this.dailySummaryCardTitle = dailySummaryCardTitle;
        this.eventBreakdownContainer = eventBreakdownContainer;
        this.eventBreakdownToggle = eventBreakdownToggle;
        this.eventBreakdownToggleContainer = eventBreakdownToggleContainer;
        this.summaryCardContainer = summaryCardContainer;
        this.summaryContainer = summaryContainer;
        this.titleDivider = titleDivider;
    }

    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static DailySummaryCardV3Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout parameters during inflation. The root is added by hand when
     * attachToParent is true, which then requires a non-null parent.
     */
    @NonNull
    public static DailySummaryCardV3Binding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps root as the card itself; with attach true,
        // LayoutInflater would hand back the parent.
        View root = inflater.inflate(R.layout.daily_summary_card_v3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks run in this order: title, breakdown container, toggle, toggle container, card
     * container, summary container, title divider. The first one absent is the one named in the
     * exception.
     */
    @NonNull
    public static DailySummaryCardV3Binding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.daily_summary_card_title;
            TextView dailySummaryCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dailySummaryCardTitle == null) {
                break missingId;
            }
            id = R.id.event_breakdown_container;
            View eventBreakdownContainer = ViewBindings.findChildViewById(rootView, id);
            if (eventBreakdownContainer == null) {
                break missingId;
            }
            // Runs right after the container is found. If this nested bind throws, the toggle and
            // all later ids are never checked.
            CustomSummaryCardExpandedBinding binding_eventBreakdownContainer =
                    CustomSummaryCardExpandedBinding.bind(eventBreakdownContainer);
            id = R.id.event_breakdown_toggle;
            ImageView eventBreakdownToggle = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (eventBreakdownToggle == null) {
                break missingId;
            }
            id = R.id.event_breakdown_toggle_container;
            RelativeLayout eventBreakdownToggleContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventBreakdownToggleContainer == null) {
                break missingId;
            }
            id = R.id.summary_card_container;
            RelativeLayout summaryCardContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (summaryCardContainer == null) {
                break missingId;
            }
            id = R.id.summary_container;
            View summaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }
            SummaryCardCollapsedBinding binding_summaryContainer =
                    SummaryCardCollapsedBinding.bind(summaryContainer);
            id = R.id.title_divider;
            View titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }
            // rootView is cast here, so the card's top element must be a RelativeLayout.
            return new DailySummaryCardV3Binding((RelativeLayout) rootView, dailySummaryCardTitle,
                    binding_eventBreakdownContainer, eventBreakdownToggle,
                    eventBreakdownToggleContainer, summaryCardContainer, binding_summaryContainer,
                    titleDivider);
        }
        // id still holds the last id tried, which after a break is the one that was not found.
        String missingIdName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
