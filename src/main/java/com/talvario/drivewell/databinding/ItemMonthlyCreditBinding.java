/*
 * Binds the item_monthly_credit layout's title, day and distance text views, dividers and two
 * linear containers to typed fields. The inflate methods inflate the layout and pass its root to
 * bind. bind casts that root to ConstraintLayout, then looks up eleven children by ID in a fixed
 * order and constructs the object only if all of them are found. The first missing child stops the
 * chain, and the NullPointerException names its ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class ItemMonthlyCreditBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    /**
     * Taken from the root rather than found by ID, so no lookup in bind can fail for it.
     */
    public final ConstraintLayout contentLayout;
    public final TextView daysRemaining;
    public final TextView daysRemainingValue;
    public final TextView distanceDrive;
    public final TextView distanceDrivenValue;
    public final View dividerBottom;
    public final View dividerTop;
    public final TextView earnedSavings;
    public final TextView earnedSavingsDates;

    public final TextView itemCreditCardTitle;

    public final LinearLayout labelParent;
    public final LinearLayout valuesParent;

    /**
     * Private and called only from bind, with every view already null-checked, so each public
     * field is non-null.
     */
    private ItemMonthlyCreditBinding(ConstraintLayout rootView, ConstraintLayout contentLayout, TextView daysRemaining, TextView daysRemainingValue, TextView distanceDrive, TextView distanceDrivenValue, View dividerBottom, View dividerTop, TextView earnedSavings, TextView earnedSavingsDates, TextView itemCreditCardTitle, LinearLayout labelParent, LinearLayout valuesParent) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.daysRemaining = daysRemaining;
        this.daysRemainingValue = daysRemainingValue;
        this.distanceDrive = distanceDrive;
        this.distanceDrivenValue = distanceDrivenValue;
        this.dividerBottom = dividerBottom;
        this.dividerTop = dividerTop;
        this.earnedSavings = earnedSavings;
        this.earnedSavingsDates = earnedSavingsDates;
        this.itemCreditCardTitle = itemCreditCardTitle;
        this.labelParent=labelParent;
        this.valuesParent=valuesParent;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * With a null parent the inflater has no parent to build layout params from, so the root's
     * layout_ attributes are dropped.
     */
    public static ItemMonthlyCreditBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * The view is added to viewGroup before bind runs. When z is true and bind then throws for a
     * missing child, the inflated view has already been added to the parent. A null viewGroup with
     * z true throws at addView.
     */
    public static ItemMonthlyCreditBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.item_monthly_credit, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The root is cast before any child lookup, so a root of the wrong type throws
     * ClassCastException ahead of any missing-child check. The other bindings here cast their root
     * last.
     */
    public static ItemMonthlyCreditBinding bind(View view) {
        // The root view doubles as the content layout
        ConstraintLayout linearLayout = (ConstraintLayout) view;
        // i follows each lookup. For example, if distance_drive is missing, i was set to
        // R.id.distance_drive just before that lookup, and that name appears in the thrown
        // message.
        int i = R.id.days_remaining;
        TextView daysRemaining = (TextView) ViewBindings.findChildViewById(view, R.id.days_remaining);
        if (daysRemaining != null) {
            i = R.id.days_remaining_value;
            TextView daysRemainingValue = (TextView) ViewBindings.findChildViewById(view, R.id.days_remaining_value);
            if (daysRemainingValue != null) {
                i = R.id.distance_drive;
                TextView distanceDrive = (TextView) ViewBindings.findChildViewById(view, R.id.distance_drive);
                if (distanceDrive != null) {
                    i = R.id.distance_driven_value;
                    TextView distanceDrivenValue = (TextView) ViewBindings.findChildViewById(view, R.id.distance_driven_value);
                    if (distanceDrivenValue != null) {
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
                                        i = R.id.item_credit_card_title;
                                        TextView itemCreditCardTitle = (TextView) ViewBindings.findChildViewById(view, R.id.item_credit_card_title);
                                        if (itemCreditCardTitle != null) {
                                            i = R.id.label_parent;
                                            LinearLayout labelParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.label_parent);
                                            if (labelParent != null) {
                                                i =R.id.values_parent;
                                                LinearLayout valuesParent = (LinearLayout) ViewBindings.findChildViewById(view, R.id.values_parent);
                                                if (valuesParent != null) {

                                                    // The argument order must match the constructor's
                                                    // parameter order. Most of the arguments are
                                                    // TextViews, so swapping two would still compile but
                                                    // would bind the wrong views to the fields.
                                                    return new ItemMonthlyCreditBinding(linearLayout, linearLayout, daysRemaining, daysRemainingValue, distanceDrive, distanceDrivenValue, dividerBottom, dividerTop, earnedSavings, earnedSavingsDates, itemCreditCardTitle, labelParent,valuesParent);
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
        // Reached only when a lookup returned null. The message carries the full resource name of
        // the ID held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
