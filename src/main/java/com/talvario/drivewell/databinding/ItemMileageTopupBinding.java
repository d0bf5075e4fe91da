/*
 * Binds the item_mileage_topup card, all in a ConstraintLayout root: label and value TextView
 * pairs for days remaining, distance remaining and last top-up; a card title; an empty-state text;
 * a separator view; and two Guidelines. inflate builds the card and passes the root to bind, which
 * looks up the eleven children in a fixed order. The binding is built only when every lookup
 * succeeds. Otherwise the first missing view is reported by resource name in a
 * NullPointerException.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ItemMileageTopupBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView daysRemainingLabel;

    @NonNull
    public final TextView daysRemainingValue;

    @NonNull
    public final TextView distanceRemainingLabel;

    @NonNull
    public final TextView distanceRemainingValue;

    @NonNull
    public final TextView itemEmptyTextView;

    @NonNull
    public final TextView lastTopUpLabel;

    @NonNull
    public final TextView lastTopUpValue;

    @NonNull
    public final TextView mileageTopUpCardTitle;

    @NonNull
    public final View separator;

    @NonNull
    public final Guideline verticalDivider33;

    @NonNull
    public final Guideline verticalDivider67;

    /**
     * Only bind calls this private constructor, after it has checked each argument for null.
     */
    private ItemMileageTopupBinding(@NonNull ConstraintLayout rootView, @NonNull TextView daysRemainingLabel,
            @NonNull TextView daysRemainingValue, @NonNull TextView distanceRemainingLabel,
            @NonNull TextView distanceRemainingValue, @NonNull TextView itemEmptyTextView,
            @NonNull TextView lastTopUpLabel, @NonNull TextView lastTopUpValue,
            @NonNull TextView mileageTopUpCardTitle, @NonNull View separator,
            @NonNull Guideline verticalDivider33, @NonNull Guideline verticalDivider67) {
        this.rootView = rootView;
        this.daysRemainingLabel = daysRemainingLabel;
        this.daysRemainingValue = daysRemainingValue;
        this.distanceRemainingLabel = distanceRemainingLabel;
        this.distanceRemainingValue = distanceRemainingValue;
        this.itemEmptyTextView = itemEmptyTextView;
        this.lastTopUpLabel = lastTopUpLabel;
        this.lastTopUpValue = lastTopUpValue;
        this.mileageTopUpCardTitle = mileageTopUpCardTitle;
        this.separator = separator;
        this.verticalDivider33 = verticalDivider33;
        this.verticalDivider67 = verticalDivider67;
    }

    @NonNull
    public View getRoot() {
        // Returns the same root as getRoot_2, typed as View for callers that need only the base
        // type.
        return getRoot_2();
    }

    @NonNull
    public ConstraintLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemMileageTopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent and so no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMileageTopupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false returns the card root. The optional addView below needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mileage_topup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMileageTopupBinding bind(@NonNull View rootView) {
        // Each lookup first writes its ID into id, so the error path always names the view whose
        // lookup returned null.
        int id;
        missingId: {
            id = R.id.days_remaining_label;
            // Labels are looked up before their values. If a layout lacks both
            // days_remaining_label and days_remaining_value, only the label is reported.
            TextView daysRemainingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (daysRemainingLabel == null) {
                break missingId;
            }
            id = R.id.days_remaining_value;
            TextView daysRemainingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (daysRemainingValue == null) {
                break missingId;
            }
            id = R.id.distance_remaining_label;
            TextView distanceRemainingLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceRemainingLabel == null) {
                break missingId;
            }
            id = R.id.distance_remaining_value;
            TextView distanceRemainingValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distanceRemainingValue == null) {
                break missingId;
            }
            id = R.id.item_empty_text_view;
            TextView itemEmptyTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemEmptyTextView == null) {
                break missingId;
            }
            id = R.id.last_top_up_label;
            TextView lastTopUpLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastTopUpLabel == null) {
                break missingId;
            }
            id = R.id.last_top_up_value;
            TextView lastTopUpValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (lastTopUpValue == null) {
                break missingId;
            }
            id = R.id.mileage_top_up_card_title;
            TextView mileageTopUpCardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (mileageTopUpCardTitle == null) {
                break missingId;
            }
            id = R.id.separator;
            // separator is kept as a plain View, so any view type with this ID is accepted without
            // a cast.
            View separator = ViewBindings.findChildViewById(rootView, id);
            if (separator == null) {
                break missingId;
            }
            id = R.id.vertical_divider_33;
            // Guidelines are looked up like any other child; a view under vertical_divider_33 that
            // is not a Guideline fails the cast with ClassCastException.
            Guideline verticalDivider33 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider33 == null) {
                break missingId;
            }
            id = R.id.vertical_divider_67;
            Guideline verticalDivider67 = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (verticalDivider67 == null) {
                break missingId;
            }
            // Reached only when all eleven lookups returned non-null. The root must be a
            // ConstraintLayout for the final cast.
            return new ItemMileageTopupBinding((ConstraintLayout) rootView, daysRemainingLabel, daysRemainingValue, distanceRemainingLabel, distanceRemainingValue, itemEmptyTextView, lastTopUpLabel, lastTopUpValue, mileageTopUpCardTitle, separator, verticalDivider33, verticalDivider67);
        }
        // For example, a layout lacking only vertical_divider_67 passes ten lookups and gets a
        // message ending in id/vertical_divider_67.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
