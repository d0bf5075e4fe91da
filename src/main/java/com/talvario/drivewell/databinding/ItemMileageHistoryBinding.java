/*
 * Binds the item_mileage_history layout, all under a FrameLayout root: an average section with a
 * container, dash line image, label and value; a divider; an earned savings text; a mileage
 * content container; and a no-driving-plans text. inflate builds the layout and hands the root to
 * bind, which finds eight children in a fixed order and also reuses the root as contentRoot. The
 * binding is created only when every lookup succeeds. The first miss throws with that view's
 * resource name.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ItemMileageHistoryBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final LinearLayout averageContainer;

    @NonNull
    public final ImageView averageDashLine;

    @NonNull
    public final TextView averageTextView;

    @NonNull
    public final TextView averageValue;

    @NonNull
    public final FrameLayout contentRoot;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView earnedSavingsText;

    @NonNull
    public final LinearLayout mileageContentContainer;

    @NonNull
    public final TextView noDrivingPlansTextView;

    private ItemMileageHistoryBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout averageContainer,
            @NonNull ImageView averageDashLine, @NonNull TextView averageTextView, @NonNull TextView averageValue,
            @NonNull FrameLayout contentRoot, @NonNull View divider, @NonNull TextView earnedSavingsText,
            @NonNull LinearLayout mileageContentContainer, @NonNull TextView noDrivingPlansTextView) {
        this.rootView = rootView;
        this.averageContainer = averageContainer;
        this.averageDashLine = averageDashLine;
        this.averageTextView = averageTextView;
        this.averageValue = averageValue;
        this.contentRoot = contentRoot;
        this.divider = divider;
        this.earnedSavingsText = earnedSavingsText;
        this.mileageContentContainer = mileageContentContainer;
        this.noDrivingPlansTextView = noDrivingPlansTextView;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public FrameLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemMileageHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the layout is detached and gets no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemMileageHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false returns the FrameLayout root. Attaching happens below only on request and
        // then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_mileage_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMileageHistoryBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress; after a break it shows exactly which of the eight
        // views is missing.
        int id;
        missingId: {
            id = R.id.average_container;
            LinearLayout averageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (averageContainer == null) {
                break missingId;
            }
            id = R.id.average_dash_line;
            ImageView averageDashLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (averageDashLine == null) {
                break missingId;
            }
            id = R.id.average_text_view;
            TextView averageTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (averageTextView == null) {
                break missingId;
            }
            id = R.id.average_value;
            TextView averageValue = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (averageValue == null) {
                break missingId;
            }
            // contentRoot is the root itself, taken by a cast because the child lookup searches
            // only beneath rootView. It sits between lookups but is never reported as missing, and
            // getRoot_2 returns the same object.
            FrameLayout contentRoot = (FrameLayout) rootView;
            id = R.id.divider;
            // divider is kept as a plain View, so whatever view type carries this ID is accepted.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.earned_savings_text;
            TextView earnedSavingsText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (earnedSavingsText == null) {
                break missingId;
            }
            id = R.id.mileage_content_container;
            // mileage_content_container must resolve to a LinearLayout, or the cast throws
            // ClassCastException instead of the missing-view error.
            LinearLayout mileageContentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (mileageContentContainer == null) {
                break missingId;
            }
            id = R.id.no_driving_plans_text_view;
            TextView noDrivingPlansTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (noDrivingPlansTextView == null) {
                break missingId;
            }
            // Reached only when all eight lookups are non-null. contentRoot and the first argument
            // are the same FrameLayout.
            return new ItemMileageHistoryBinding((FrameLayout) rootView, averageContainer, averageDashLine, averageTextView, averageValue, contentRoot, divider, earnedSavingsText, mileageContentContainer, noDrivingPlansTextView);
        }
        // For example, if only no_driving_plans_text_view is absent, the seven earlier lookups
        // pass and the message names id/no_driving_plans_text_view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
