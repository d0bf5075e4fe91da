/*
 * Binds the daily_summary_card layout to typed fields. The IDs cover a title, two dividers, an
 * event breakdown with a toggle, and, for each of acceleration, braking, cornering, distraction
 * and speeding, a container, an icon and a value text, plus a total label and value. inflate
 * creates the layout and passes its RelativeLayout root to bind. bind looks up 26 child IDs in a
 * fixed order and builds a nested SummaryCardCollapsedBinding from the summary_container view;
 * only then does it call the private constructor. The first lookup that returns null ends the bind
 * with a NullPointerException naming that ID.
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
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class DailySummaryCardBinding implements ViewBinding {

    /**
     * Private. Callers get it only through getRoot, which returns the same RelativeLayout that
     * bind cast from the view it was given.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Each category icon is found by its own ID and cast to ImageView in bind. If a view under one
     * of these IDs is not an ImageView, bind throws ClassCastException.
     */
    @NonNull
    public final ImageView accelerationIcon;

    /**
     * The breakdown fields are ConstraintLayouts, one per category plus breakdownTotal. Each is
     * looked up separately, so if any one is absent the bind stops.
     */
    @NonNull
    public final ConstraintLayout acclerationBreakdown;

    @NonNull
    public final ConstraintLayout brakingBreakdown;

    @NonNull
    public final ImageView brakingIcon;

    /**
     * Kept as a plain View because bind stores the lookup result without a cast. Any view type
     * under breakdown_divider is accepted, but only View methods are available without a cast.
     */
    @NonNull
    public final View breakdownDivider;

    @NonNull
    public final ConstraintLayout breakdownTotal;

    @NonNull
    public final ConstraintLayout corneringBreakdown;

    @NonNull
    public final ImageView corneringIcon;

    /**
     * The only TextView outside the breakdown value and total fields.
     */
    @NonNull
    public final TextView dailySummaryCardTitle;

    @NonNull
    public final ConstraintLayout distractionBreakdown;

    @NonNull
    public final ImageView distractionIcon;

    /**
     * Found by its own ID, separately from the per-category containers, so each must be present
     * even though the layout may nest them inside it.
     */
    @NonNull
    public final ConstraintLayout eventBreakdownContainer;

    @NonNull
    public final ImageView eventBreakdownToggle;

    /**
     * Typed RelativeLayout. bind casts the view found under event_breakdown_toggle_container, so
     * changing its type in the layout means changing this field and that cast together.
     */
    @NonNull
    public final RelativeLayout eventBreakdownToggleContainer;

    @NonNull
    public final ConstraintLayout speedingBreakdown;

    @NonNull
    public final ImageView speedingIcon;

    /**
     * The five per-category value TextViews share one type. The constructor therefore relies on
     * argument order alone to put each one in the right field.
     */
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

    /**
     * The total row has its own label and value TextViews, unlike the category rows, which use an
     * icon and a value.
     */
    @NonNull
    public final TextView summaryBreakdownTotalEventLabel;

    @NonNull
    public final TextView summaryBreakdownTotalEventValue;

    /**
     * Typed RelativeLayout, like the root and the toggle container, and cast the same way in bind.
     */
    @NonNull
    public final RelativeLayout summaryCardContainer;

    /**
     * A nested binding object rather than a View. It is created in bind by passing the view found
     * under summary_container to SummaryCardCollapsedBinding.bind, and its views are reached
     * through it.
     */
    @NonNull
    public final SummaryCardCollapsedBinding summaryContainer;

    /**
     * Kept as a plain View, like breakdownDivider, with no cast in bind.
     */
    @NonNull
    public final View titleDivider;

    /**
     * Takes the root plus 26 children in field order. Many parameters share a type (seven
     * ConstraintLayouts, six ImageViews, eight TextViews, three RelativeLayouts, two Views), so
     * the compiler cannot catch two of them being swapped at the call in bind.
     */
    private DailySummaryCardBinding(@NonNull RelativeLayout relativeLayout, @NonNull ImageView imageView, @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2, @NonNull ImageView imageView2, @NonNull View view, @NonNull ConstraintLayout constraintLayout3, @NonNull ConstraintLayout constraintLayout4, @NonNull ImageView imageView3, @NonNull TextView textView, @NonNull ConstraintLayout constraintLayout5, @NonNull ImageView imageView4, @NonNull ConstraintLayout constraintLayout6, @NonNull ImageView imageView5, @NonNull RelativeLayout relativeLayout2, @NonNull ConstraintLayout constraintLayout7, @NonNull ImageView imageView6, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7, @NonNull TextView textView8, @NonNull RelativeLayout relativeLayout3, @NonNull SummaryCardCollapsedBinding summaryCardCollapsedBinding, @NonNull View view2) {
        this.rootView = relativeLayout;
        this.accelerationIcon = imageView;
        this.acclerationBreakdown = constraintLayout;
        this.brakingBreakdown = constraintLayout2;
        this.brakingIcon = imageView2;
        this.breakdownDivider = view;
        this.breakdownTotal = constraintLayout3;
        this.corneringBreakdown = constraintLayout4;
        this.corneringIcon = imageView3;
        this.dailySummaryCardTitle = textView;
        this.distractionBreakdown = constraintLayout5;
        this.distractionIcon = imageView4;
        this.eventBreakdownContainer = constraintLayout6;
        this.eventBreakdownToggle = imageView5;
        this.eventBreakdownToggleContainer = relativeLayout2;
        this.speedingBreakdown = constraintLayout7;
        this.speedingIcon = imageView6;
        this.summaryBreakdownAccelerationValue = textView2;
        this.summaryBreakdownBrakingValue = textView3;
        this.summaryBreakdownCorneringValue = textView4;
        this.summaryBreakdownDistractionValue = textView5;
        this.summaryBreakdownSpeedingValue = textView6;
        this.summaryBreakdownTotalEventLabel = textView7;
        this.summaryBreakdownTotalEventValue = textView8;
        this.summaryCardContainer = relativeLayout3;
        this.summaryContainer = summaryCardCollapsedBinding;
        this.titleDivider = view2;
    }

    /**
     * Requires a RelativeLayout root holding every ID below, whether it comes from inflate or was
     * inflated elsewhere. Each call builds a new instance and repeats all lookups.
     */
    @NonNull
    public static DailySummaryCardBinding bind(@NonNull View view) {
        // i tracks the ID about to be looked up, and the lookups run in alphabetical order of ID
        // name. When several views are missing, the message names the earliest one in that order.
        // For example, with braking_icon and speeding_icon both absent, it reports braking_icon.
        int i = R.id.acceleration_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.acceleration_icon);
        if (imageView != null) {
            i = R.id.accleration_breakdown;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.accleration_breakdown);
            if (constraintLayout != null) {
                i = R.id.braking_breakdown;
                ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.braking_breakdown);
                if (constraintLayout2 != null) {
                    i = R.id.braking_icon;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, R.id.braking_icon);
                    if (imageView2 != null) {
                        i = R.id.breakdown_divider;
                        // Stored without a cast, matching the plain View type of breakdownDivider.
                        View breakdownDividerView = ViewBindings.findChildViewById(view, R.id.breakdown_divider);
                        if (breakdownDividerView != null) {
                            i = R.id.breakdown_total;
                            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.breakdown_total);
                            if (constraintLayout3 != null) {
                                i = R.id.cornering_breakdown;
                                ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cornering_breakdown);
                                if (constraintLayout4 != null) {
                                    i = R.id.cornering_icon;
                                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, R.id.cornering_icon);
                                    if (imageView3 != null) {
                                        i = R.id.daily_summary_card_title;
                                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.daily_summary_card_title);
                                        if (textView != null) {
                                            i = R.id.distraction_breakdown;
                                            ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.distraction_breakdown);
                                            if (constraintLayout5 != null) {
                                                i = R.id.distraction_icon;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, R.id.distraction_icon);
                                                if (imageView4 != null) {
                                                    i = R.id.event_breakdown_container;
                                                    // Found independently of the category containers. If
                                                    // a layout change moves this container, the other
                                                    // lookups are unaffected as long as every ID still
                                                    // exists under the root.
                                                    ConstraintLayout constraintLayout6 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.event_breakdown_container);
                                                    if (constraintLayout6 != null) {
                                                        i = R.id.event_breakdown_toggle;
                                                        ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, R.id.event_breakdown_toggle);
                                                        if (imageView5 != null) {
                                                            i = R.id.event_breakdown_toggle_container;
                                                            // Cast to RelativeLayout. A view of another type
                                                            // under this ID throws ClassCastException, which
                                                            // escapes bind uncaught instead of producing the
                                                            // missing-view message.
                                                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.event_breakdown_toggle_container);
                                                            if (relativeLayout != null) {
                                                                i = R.id.speeding_breakdown;
                                                                ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.speeding_breakdown);
                                                                if (constraintLayout7 != null) {
                                                                    i = R.id.speeding_icon;
                                                                    ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, R.id.speeding_icon);
                                                                    if (imageView6 != null) {
                                                                        i = R.id.summary_breakdown_acceleration_value;
                                                                        // The five category value texts come next, then the
                                                                        // total label and value. If one of these is missing,
                                                                        // every icon, container and toggle lookup above has
                                                                        // already succeeded.
                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.summary_breakdown_acceleration_value);
                                                                        if (textView2 != null) {
                                                                            i = R.id.summary_breakdown_braking_value;
                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.summary_breakdown_braking_value);
                                                                            if (textView3 != null) {
                                                                                i = R.id.summary_breakdown_cornering_value;
                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, R.id.summary_breakdown_cornering_value);
                                                                                if (textView4 != null) {
                                                                                    i = R.id.summary_breakdown_distraction_value;
                                                                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(view, R.id.summary_breakdown_distraction_value);
                                                                                    if (textView5 != null) {
                                                                                        i = R.id.summary_breakdown_speeding_value;
                                                                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(view, R.id.summary_breakdown_speeding_value);
                                                                                        if (textView6 != null) {
                                                                                            i = R.id.summary_breakdown_total_event_label;
                                                                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(view, R.id.summary_breakdown_total_event_label);
                                                                                            if (textView7 != null) {
                                                                                                i = R.id.summary_breakdown_total_event_value;
                                                                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(view, R.id.summary_breakdown_total_event_value);
                                                                                                if (textView8 != null) {
                                                                                                    i = R.id.summary_card_container;
                                                                                                    // Cast to RelativeLayout, so the same
                                                                                                    // ClassCastException rule as the toggle container
                                                                                                    // applies.
                                                                                                    RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.summary_card_container);
                                                                                                    if (relativeLayout2 != null) {
                                                                                                        i = R.id.summary_container;
                                                                                                        // Only checked for null here. Its children are
                                                                                                        // looked up by the nested binding, not by this
                                                                                                        // method.
                                                                                                        View summaryContainerView = ViewBindings.findChildViewById(view, R.id.summary_container);
                                                                                                        if (summaryContainerView != null) {
                                                                                                            // The nested bind runs before title_divider is
                                                                                                            // checked, so any exception it throws propagates
                                                                                                            // from here first. If title_divider then turns out
                                                                                                            // to be missing, the nested binding built here is
                                                                                                            // discarded along with everything else.
                                                                                                            SummaryCardCollapsedBinding bind = SummaryCardCollapsedBinding.bind(summaryContainerView);
                                                                                                            i = R.id.title_divider;
                                                                                                            View titleDividerView = ViewBindings.findChildViewById(view, R.id.title_divider);
                                                                                                            if (titleDividerView != null) {
                                                                                                                // The root is cast to RelativeLayout only after all
                                                                                                                // children are found. Arguments must stay in the
                                                                                                                // constructor's parameter order, or same-typed views
                                                                                                                // land in the wrong fields without a compile error.
                                                                                                                return new DailySummaryCardBinding((RelativeLayout) view, imageView, constraintLayout, constraintLayout2, imageView2, breakdownDividerView, constraintLayout3, constraintLayout4, imageView3, textView, constraintLayout5, imageView4, constraintLayout6, imageView5, relativeLayout, constraintLayout7, imageView6, textView2, textView3, textView4, textView5, textView6, textView7, textView8, relativeLayout2, bind, titleDividerView);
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
                            }
                        }
                    }
                }
            }
        }
        // The nested ifs all fall through to this line on the first null, with i still holding
        // that lookup's ID. getResourceName turns the ID into a readable package:id/name string
        // for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static DailySummaryCardBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Without a parent, the card gets no parent-generated layout params and stays detached
        // until the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static DailySummaryCardBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, the inflater uses viewGroup only to create layout params, so
        // the card is attached solely by addView below.
        View inflate = layoutInflater.inflate(R.layout.daily_summary_card, viewGroup, false);
        // When z is true, viewGroup must be non-null, because addView is called on it directly.
        if (z) {
            viewGroup.addView(inflate);
        }
        // bind runs on the freshly inflated root, so a layout edit that removes or retypes any
        // listed view fails here at inflate time.
        return bind(inflate);
    }

    /**
     * Returns RelativeLayout rather than View, a narrower return type than the ViewBinding method
     * declares, so callers need no cast to use RelativeLayout methods on the card.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
