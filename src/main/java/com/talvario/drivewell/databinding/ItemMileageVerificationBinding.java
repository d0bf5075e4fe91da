/*
 * Binds the views of the item_mileage_verification layout to typed fields, so callers reach its
 * text views, dividers, label containers and progress frame without repeated lookups. Callers get
 * an instance from one of the two inflate methods, which inflate the layout and hand its root to
 * bind, or they call bind directly on a root they already hold. bind looks up fourteen children by
 * ID in a fixed order and builds the object only once every one is found. The first missing child
 * ends the lookups with a NullPointerException that names its ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field holds a
 * non-null view found under the same root.
 */
public final class ItemMileageVerificationBinding implements ViewBinding {

    /**
     * This is the inflated layout's root. bind casts the view it receives to LinearLayout, so a
     * layout with any other root type fails with a ClassCastException.
     */
    private final LinearLayout rootView;
    public final TextView daysRemaining;
    public final TextView daysRemainingValue;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView earnedSavings;
    public final TextView earnedSavingsDates;

    public final TextView itemVerificationCardTitle;

    public final LinearLayout labelParent;
    public final LinearLayout labelParent1;

    public final ConstraintLayout linearLayout;
    /**
     * bind casts the view with ID mileage_progress_bar to FrameLayout, so any other widget type
     * under that ID throws ClassCastException during binding.
     */
    public final FrameLayout mileageProgressBar;
    public final TextView noDrives;
    public final TextView progress;
    public final TextView trialKms;

    /**
     * Stores the references as given, with no checks, because bind has already rejected every null
     * before calling it.
     */
    private ItemMileageVerificationBinding(LinearLayout rootView, TextView daysRemaining, TextView daysRemainingValue, View dividerBottom, View dividerTop, TextView earnedSavings, TextView earnedSavingsDates, TextView itemVerificationCardTitle, LinearLayout labelParent, LinearLayout labelParent1, ConstraintLayout linearLayout, FrameLayout mileageProgressBar, TextView noDrives, TextView progress, TextView trialKms) {
        this.rootView = rootView;
        this.daysRemaining = daysRemaining;
        this.daysRemainingValue = daysRemainingValue;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.earnedSavings = earnedSavings;
        this.earnedSavingsDates = earnedSavingsDates;
        this.itemVerificationCardTitle = itemVerificationCardTitle;
        this.labelParent=labelParent;
        this.labelParent1=labelParent1;
        this.linearLayout = linearLayout;
        this.mileageProgressBar = mileageProgressBar;
        this.noDrives = noDrives;
        this.progress = progress;
        this.trialKms = trialKms;
    }

    /**
     * Returns the same root view bind received, which is the view callers attach to a parent or
     * hand to a holder.
     */
    public LinearLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflater has nothing to build layout params from, so the root's
     * layout_ attributes are dropped. Use the three-argument form when a parent exists.
     */
    public static ItemMileageVerificationBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The parent goes to the inflater even when z is false, so the root's layout attributes are
     * resolved against it. z only decides whether the root is also added. When z is true the
     * parent must be non-null, because addView is called on it directly.
     */
    public static ItemMileageVerificationBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which bind needs in order to search the children and cast the root.
        View inflate = layoutInflater.inflate(R.layout.item_mileage_verification, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each lookup is nested inside the previous non-null check, so once one lookup fails, none of
     * the later ones run.
     */
    public static ItemMileageVerificationBinding bind(View view) {
        // i always holds the ID currently being looked up, so the exception below names exactly
        // the child that is missing. For example, if earned_savings is absent, i was just set to
        // R.id.earned_savings and the message names that resource.
        int i = R.id.days_remaining;
        TextView daysRemaining = (TextView) ViewBindings.findChildViewById(view, R.id.days_remaining);
        if (daysRemaining != null) {
            i = R.id.days_remaining_value;
            TextView daysRemainingValue = (TextView) ViewBindings.findChildViewById(view, R.id.days_remaining_value);
            if (daysRemainingValue != null) {
                i = R.id.divider_bottom;
                View dividerBottom = ViewBindings.findChildViewById(view, R.id.divider_bottom);
                if (dividerBottom != null) {
                    i = R.id.divider_top;
                    View dividerTop = ViewBindings.findChildViewById(view, R.id.divider_top);
                    if (dividerTop != null) {
                        i = R.id.earned_savings;
                        TextView earnedSavings = (TextView) ViewBindings.findChildViewById(view, R.id.earned_savings);
                        if (earnedSavings != null) {
                            i = R.id.earned_savings_dates;
                            TextView earnedSavingsDates = (TextView) ViewBindings.findChildViewById(view, R.id.earned_savings_dates);
                            if (earnedSavingsDates != null) {
                                i = R.id.item_verification_card_title;
                                TextView itemVerificationCardTitle = (TextView) ViewBindings.findChildViewById(view, R.id.item_verification_card_title);
                                if (itemVerificationCardTitle != null) {

                                        i = R.id.label_parent;
                                        LinearLayout labelParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.label_parent);
                                        if (labelParent != null) {
                                            i =R.id.label_parent1;
                                            LinearLayout labelParent1 = (LinearLayout) ViewBindings.findChildViewById(view, R.id.label_parent1);
                                            if (labelParent1 != null) {
                                                i = R.id.linearLayout;
                                                ConstraintLayout linearLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.linearLayout);
                                                if (linearLayout != null) {
                                                    i = R.id.mileage_progress_bar;
                                                    FrameLayout mileageProgressBar = (FrameLayout) ViewBindings.findChildViewById(view, R.id.mileage_progress_bar);
                                                    if (mileageProgressBar != null) {
                                                        i = R.id.no_drives;
                                                        TextView noDrives = (TextView) ViewBindings.findChildViewById(view, R.id.no_drives);
                                                        if (noDrives != null) {
                                                            i = R.id.progress;
                                                            TextView progress = (TextView) ViewBindings.findChildViewById(view, R.id.progress);
                                                            if (progress != null) {
                                                                i = R.id.trial_kms;
                                                                TextView trialKms = (TextView) ViewBindings.findChildViewById(view, R.id.trial_kms);
                                                                if (trialKms != null) {
                                                                    // Reached only when all fourteen lookups succeeded.
                                                                    // The root is cast to LinearLayout here, after the
                                                                    // children, so a wrong root type shows up only once
                                                                    // every child is present.
                                                                    return new ItemMileageVerificationBinding((LinearLayout) view, daysRemaining, daysRemainingValue, dividerBottom, dividerTop, earnedSavings, earnedSavingsDates, itemVerificationCardTitle, labelParent,labelParent1, linearLayout, mileageProgressBar, noDrives, progress, trialKms);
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
        // Runs only after some lookup returned null. getResourceName turns the integer in i back
        // into its full package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
