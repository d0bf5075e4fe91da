/*
 * Holds typed references to the views of the daily_summary_card_v2 layout, so callers read fields
 * instead of repeating id lookups. inflate builds the layout and passes its root to bind. bind
 * finds each required view by id under that root, casts it to its field type, and wraps the view
 * at R.id.summary_container in SummaryCardCollapsedBinding. It then hands everything to the
 * private constructor, so a binding exists only once all its views have been found. Every field is
 * final, so a binding keeps pointing at the same views for its whole life.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

/**
 * Instances come only from bind, called directly or through inflate, because the constructor is
 * private.
 */
public final class DailySummaryCardV2Binding {
    /**
     * Root of the card, exposed through getRoot and getRootLayout. bind casts the view it is given
     * to RelativeLayout, so the layout's top element has to be one.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * These fields are public final and set once in the constructor. Callers can read and change
     * these views, but cannot replace them with others.
     */
    @NonNull
    public final ImageView accelerationIcon;

    @NonNull
    public final ConstraintLayout acclerationBreakdown;

    @NonNull
    public final ConstraintLayout brakingBreakdown;

    @NonNull
    public final ImageView brakingIcon;

    /**
     * Typed as a plain View, so bind does no cast for it and accepts whatever view class sits at
     * R.id.breakdown_divider.
     */
    @NonNull
    public final View breakdownDivider;

    @NonNull
    public final ConstraintLayout breakdownTotal;

    @NonNull
    public final ConstraintLayout corneringBreakdown;

    @NonNull
    public final ImageView corneringIcon;

    @NonNull
    public final TextView dailySummaryCardTitle;

    @NonNull
    public final ConstraintLayout distractionBreakdown;

    @NonNull
    public final ImageView distractionIcon;

    @NonNull
    public final TextView distractionLabel;

    @NonNull
    public final ConstraintLayout distractionTime;

    @NonNull
    public final TextView distractionTimeLabel;

    @NonNull
    public final TextView distractionTimeValue;

    @NonNull
    public final ConstraintLayout eventBreakdownContainer;

    @NonNull
    public final ImageView eventBreakdownToggle;

    @NonNull
    public final RelativeLayout eventBreakdownToggleContainer;

    /**
     * Both guidelines are required like every other view here. Removing either from the layout
     * makes bind throw.
     */
    @NonNull
    public final Guideline guidelineDistraction;

    @NonNull
    public final Guideline guidelineSpeeding;

    @NonNull
    public final ConstraintLayout speedingBreakdown;

    @NonNull
    public final ImageView speedingIcon;

    @NonNull
    public final TextView speedingLabel;

    @NonNull
    public final ConstraintLayout speedingTime;

    @NonNull
    public final TextView speedingTimeLabel;

    @NonNull
    public final TextView speedingTimeValue;

    @NonNull
    public final TextView summaryBreakdownAccelerationValue;

    @NonNull
    public final TextView summaryBreakdownBrakingValue;

    @NonNull
    public final TextView summaryBreakdownCorneringValue;

    @NonNull
    public final TextView summaryBreakdownDistractionValue;

    @NonNull
    public final TextView summaryBreakdownSpeedingValue;

    @NonNull
    public final TextView summaryBreakdownTotalEventLabel;

    @NonNull
    public final TextView summaryBreakdownTotalEventValue;

    @NonNull
    public final RelativeLayout summaryCardContainer;

    /**
     * Holds the binding for the view at R.id.summary_container rather than the view itself. The
     * views inside that container are reached through this object's own fields.
     */
    @NonNull
    public final SummaryCardCollapsedBinding summaryContainer;

    /**
     * Like breakdownDivider, this is a plain View with no cast in bind.
     */
    @NonNull
    public final View titleDivider;

    /**
     * Only bind calls this, after every lookup has succeeded. Many parameters share a type, such
     * as TextView and ConstraintLayout, so the compiler would not catch two swapped arguments. The
     * order at the call in bind must match this signature exactly.
     */
    private DailySummaryCardV2Binding(@NonNull RelativeLayout rootView, @NonNull ImageView accelerationIcon,
            @NonNull ConstraintLayout acclerationBreakdown, @NonNull ConstraintLayout brakingBreakdown,
            @NonNull ImageView brakingIcon, @NonNull View breakdownDivider,
            @NonNull ConstraintLayout breakdownTotal, @NonNull ConstraintLayout corneringBreakdown,
            @NonNull ImageView corneringIcon, @NonNull TextView dailySummaryCardTitle,
            @NonNull ConstraintLayout distractionBreakdown, @NonNull ImageView distractionIcon,
            @NonNull TextView distractionLabel, @NonNull ConstraintLayout distractionTime,
            @NonNull TextView distractionTimeLabel, @NonNull TextView distractionTimeValue,
            @NonNull ConstraintLayout eventBreakdownContainer,
            @NonNull ImageView eventBreakdownToggle,
            @NonNull RelativeLayout eventBreakdownToggleContainer,
            @NonNull Guideline guidelineDistraction, @NonNull Guideline guidelineSpeeding,
            @NonNull ConstraintLayout speedingBreakdown, @NonNull ImageView speedingIcon,
            @NonNull TextView speedingLabel, @NonNull ConstraintLayout speedingTime,
            @NonNull TextView speedingTimeLabel, @NonNull TextView speedingTimeValue,
            @NonNull TextView summaryBreakdownAccelerationValue,
            @NonNull TextView summaryBreakdownBrakingValue,
            @NonNull TextView summaryBreakdownCorneringValue,
            @NonNull TextView summaryBreakdownDistractionValue,
            @NonNull TextView summaryBreakdownSpeedingValue,
            @NonNull TextView summaryBreakdownTotalEventLabel,
            @NonNull TextView summaryBreakdownTotalEventValue,
            @NonNull RelativeLayout summaryCardContainer,
            @NonNull SummaryCardCollapsedBinding summaryContainer, @NonNull View titleDivider) {
        // Plain assignments with no checks. The NonNull promises hold because bind has already
        // rejected every null lookup before calling here.
        this.rootView = rootView;
        this.accelerationIcon = accelerationIcon;
        this.acclerationBreakdown = acclerationBreakdown;
        this.brakingBreakdown = brakingBreakdown;
        this.brakingIcon = brakingIcon;
        this.breakdownDivider = breakdownDivider;
        this.breakdownTotal = breakdownTotal;
        this.corneringBreakdown = corneringBreakdown;
        this.corneringIcon = corneringIcon;
        this.dailySummaryCardTitle = dailySummaryCardTitle;
        this.distractionBreakdown = distractionBreakdown;
        this.distractionIcon = distractionIcon;
        this.distractionLabel = distractionLabel;
        this.distractionTime = distractionTime;
        this.distractionTimeLabel = distractionTimeLabel;
        this.distractionTimeValue = distractionTimeValue;
        this.eventBreakdownContainer = eventBreakdownContainer;
        this.eventBreakdownToggle = eventBreakdownToggle;
        this.eventBreakdownToggleContainer = eventBreakdownToggleContainer;
        this.guidelineDistraction = guidelineDistraction;
        this.guidelineSpeeding = guidelineSpeeding;
        this.speedingBreakdown = speedingBreakdown;
        this.speedingIcon = speedingIcon;
        this.speedingLabel = speedingLabel;
        this.speedingTime = speedingTime;
        this.speedingTimeLabel = speedingTimeLabel;
        this.speedingTimeValue = speedingTimeValue;
        this.summaryBreakdownAccelerationValue = summaryBreakdownAccelerationValue;
        this.summaryBreakdownBrakingValue = summaryBreakdownBrakingValue;
        this.summaryBreakdownCorneringValue = summaryBreakdownCorneringValue;
        this.summaryBreakdownDistractionValue = summaryBreakdownDistractionValue;
        this.summaryBreakdownSpeedingValue = summaryBreakdownSpeedingValue;
        this.summaryBreakdownTotalEventLabel = summaryBreakdownTotalEventLabel;
        this.summaryBreakdownTotalEventValue = summaryBreakdownTotalEventValue;
        this.summaryCardContainer = summaryCardContainer;
        this.summaryContainer = summaryContainer;
        this.titleDivider = titleDivider;
    }

    /**
     * Returns the same object as getRootLayout, typed as View for callers that only need a View.
     */
    @NonNull
    public View getRoot() {
        return getRootLayout();
    }

    @NonNull
    public RelativeLayout getRootLayout() {
        return rootView;
    }

    /**
     * Passes a null parent and false. With no parent, LayoutInflater ignores the layout_
     * attributes on the card's root element, so use the three-argument form when the container is
     * known.
     */
    @NonNull
    public static DailySummaryCardV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A true attachToParent needs a non-null parent, because parent.addView is called on it
     * directly.
     */
    @NonNull
    public static DailySummaryCardV2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates against parent so the root's layout parameters are resolved for that container,
        // but never lets LayoutInflater attach it. With attach true, LayoutInflater.inflate would
        // return the parent instead of the card, and bind would then search and cast the wrong
        // root.
        View root = inflater.inflate(R.layout.daily_summary_card_v2, parent, false);
        // Attaching by hand, after inflating with false, keeps root equal to the card itself
        // whichever way attachToParent is set.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind searches under root, so it finds the same views whether or not root has just been
        // added to parent.
        return bind(root);
    }

    /**
     * Binds an already inflated card view. Lookups run in a fixed order and stop at the first
     * miss. That id is turned into its resource name and thrown as a NullPointerException, so when
     * several views are missing only the first in this order is reported.
     */
    @NonNull
    public static DailySummaryCardV2Binding bind(@NonNull View rootView) {
        // Declared outside the labeled block so that, after a break, it still holds the id whose
        // lookup just failed.
        int id;
        // A break leaves this block, skips the return, and falls through to the error below.
        // Reaching the return means every lookup found a view.
        missingId: {
            // Each id is stored before its lookup, so the error message names exactly the view
            // that was not found. A view that exists but has a different class fails the cast with
            // a ClassCastException instead of the missing-id error.
            id = R.id.acceleration_icon;
            ImageView accelerationIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (accelerationIcon == null) {
                break missingId;
            }
            id = R.id.accleration_breakdown;
            ConstraintLayout acclerationBreakdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (acclerationBreakdown == null) {
                break missingId;
            }
            id = R.id.braking_breakdown;
            ConstraintLayout brakingBreakdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (brakingBreakdown == null) {
                break missingId;
            }
            id = R.id.braking_icon;
            ImageView brakingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (brakingIcon == null) {
                break missingId;
            }
            id = R.id.breakdown_divider;
            // No cast here because the field is a plain View.
            View breakdownDivider = ViewBindings.findChildViewById(rootView, id);
            if (breakdownDivider == null) {
                break missingId;
            }
            id = R.id.breakdown_total;
            ConstraintLayout breakdownTotal = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (breakdownTotal == null) {
                break missingId;
            }
            id = R.id.cornering_breakdown;
            ConstraintLayout corneringBreakdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (corneringBreakdown == null) {
                break missingId;
            }
            id = R.id.cornering_icon;
            ImageView corneringIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (corneringIcon == null) {
                break missingId;
            }
            id = R.id.daily_summary_card_title;
            TextView dailySummaryCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (dailySummaryCardTitle == null) {
                break missingId;
            }
            id = R.id.distraction_breakdown;
            ConstraintLayout distractionBreakdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (distractionBreakdown == null) {
                break missingId;
            }
            id = R.id.distraction_icon;
            ImageView distractionIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (distractionIcon == null) {
                break missingId;
            }
            id = R.id.distraction_label;
            TextView distractionLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distractionLabel == null) {
                break missingId;
            }
            id = R.id.distraction_time;
            ConstraintLayout distractionTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (distractionTime == null) {
                break missingId;
            }
            id = R.id.distraction_time_label;
            TextView distractionTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distractionTimeLabel == null) {
                break missingId;
            }
            id = R.id.distraction_time_value;
            TextView distractionTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distractionTimeValue == null) {
                break missingId;
            }
            id = R.id.event_breakdown_container;
            ConstraintLayout eventBreakdownContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (eventBreakdownContainer == null) {
                break missingId;
            }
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
            id = R.id.guideline_distraction;
            Guideline guidelineDistraction = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineDistraction == null) {
                break missingId;
            }
            id = R.id.guideline_speeding;
            Guideline guidelineSpeeding = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineSpeeding == null) {
                break missingId;
            }
            id = R.id.speeding_breakdown;
            ConstraintLayout speedingBreakdown = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (speedingBreakdown == null) {
                break missingId;
            }
            id = R.id.speeding_icon;
            ImageView speedingIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (speedingIcon == null) {
                break missingId;
            }
            id = R.id.speeding_label;
            TextView speedingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speedingLabel == null) {
                break missingId;
            }
            id = R.id.speeding_time;
            ConstraintLayout speedingTime = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (speedingTime == null) {
                break missingId;
            }
            id = R.id.speeding_time_label;
            TextView speedingTimeLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speedingTimeLabel == null) {
                break missingId;
            }
            id = R.id.speeding_time_value;
            TextView speedingTimeValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (speedingTimeValue == null) {
                break missingId;
            }
            id = R.id.summary_breakdown_acceleration_value;
            TextView summaryBreakdownAccelerationValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryBreakdownAccelerationValue == null) {
                break missingId;
            }
            id = R.id.summary_breakdown_braking_value;
            TextView summaryBreakdownBrakingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryBreakdownBrakingValue == null) {
                break missingId;
            }
            id = R.id.summary_breakdown_cornering_value;
            TextView summaryBreakdownCorneringValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryBreakdownCorneringValue == null) {
                break missingId;
            }
            id = R.id.summary_breakdown_distraction_value;
            TextView summaryBreakdownDistractionValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryBreakdownDistractionValue == null) {
                break missingId;
            }
            id = R.id.summary_breakdown_speeding_value;
            TextView summaryBreakdownSpeedingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryBreakdownSpeedingValue == null) {
                break missingId;
            }
            id = R.id.summary_breakdown_total_event_label;
            TextView summaryBreakdownTotalEventLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryBreakdownTotalEventLabel == null) {
                break missingId;
            }
            id = R.id.summary_breakdown_total_event_value;
            TextView summaryBreakdownTotalEventValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (summaryBreakdownTotalEventValue == null) {
                break missingId;
            }
            id = R.id.summary_card_container;
            RelativeLayout summaryCardContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (summaryCardContainer == null) {
                break missingId;
            }
            id = R.id.summary_container;
            // Taken as a plain View first and checked for null, so a missing container is reported
            // by its id before any nested binding is attempted.
            View summaryContainer = ViewBindings.findChildViewById(rootView, id);
            if (summaryContainer == null) {
                break missingId;
            }
            // The nested bind runs before title_divider is checked. If it throws, that failure
            // surfaces before a missing title divider could be reported.
            SummaryCardCollapsedBinding binding_summaryContainer = SummaryCardCollapsedBinding.bind(summaryContainer);
            id = R.id.title_divider;
            View titleDivider = ViewBindings.findChildViewById(rootView, id);
            if (titleDivider == null) {
                break missingId;
            }
            // rootView is cast to RelativeLayout only here, after all lookups. A root of another
            // type therefore fails with a ClassCastException only once every child has been found.
            return new DailySummaryCardV2Binding((RelativeLayout) rootView, accelerationIcon,
                    acclerationBreakdown, brakingBreakdown, brakingIcon, breakdownDivider,
                    breakdownTotal, corneringBreakdown, corneringIcon, dailySummaryCardTitle,
                    distractionBreakdown, distractionIcon, distractionLabel, distractionTime,
                    distractionTimeLabel, distractionTimeValue, eventBreakdownContainer,
                    eventBreakdownToggle, eventBreakdownToggleContainer, guidelineDistraction,
                    guidelineSpeeding, speedingBreakdown, speedingIcon, speedingLabel,
                    speedingTime, speedingTimeLabel, speedingTimeValue,
                    summaryBreakdownAccelerationValue, summaryBreakdownBrakingValue,
                    summaryBreakdownCorneringValue, summaryBreakdownDistractionValue,
                    summaryBreakdownSpeedingValue, summaryBreakdownTotalEventLabel,
                    summaryBreakdownTotalEventValue, summaryCardContainer, binding_summaryContainer,
                    titleDivider);
        }
        // getResourceName gives the package-qualified name of the failed id. For example, a
        // missing braking icon yields com.talvario.drivewell:id/braking_icon, which is then
        // appended to the message.
        String missingIdName = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null means callers never receive a binding with absent
        // views.
        throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
    }
}
