/*
 * Binds the item_info_bucket layout: distance, period and savings TextViews, an ImageView, and a
 * container that is the LinearLayout root itself. inflate builds the layout and hands the root to
 * bind. bind looks up the four children and then reuses the root as tripsContainer, so getRoot_2
 * and tripsContainer return the same object.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class ItemInfoBucketBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView distance;

    @NonNull
    public final ImageView myTripsCount;

    @NonNull
    public final TextView period;

    @NonNull
    public final TextView savings;

    @NonNull
    public final LinearLayout tripsContainer;

    private ItemInfoBucketBinding(@NonNull LinearLayout rootView, @NonNull TextView distance,
            @NonNull ImageView myTripsCount, @NonNull TextView period, @NonNull TextView savings,
            @NonNull LinearLayout tripsContainer) {
        this.rootView = rootView;
        this.distance = distance;
        this.myTripsCount = myTripsCount;
        this.period = period;
        this.savings = savings;
        this.tripsContainer = tripsContainer;
    }

    @NonNull
    public View getRoot() {
        return getRoot_2();
    }

    @NonNull
    public LinearLayout getRoot_2() {
        return rootView;
    }

    @NonNull
    public static ItemInfoBucketBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the result is detached and has no container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemInfoBucketBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Attach false returns the root. Any attaching is done by the addView below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.item_info_bucket, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemInfoBucketBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.distance;
            TextView distance = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (distance == null) {
                break missingId;
            }
            // The view under my_trips_count is cast to ImageView, so a view of another type fails
            // here with ClassCastException.
            id = R.id.my_trips_count;
            ImageView myTripsCount = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (myTripsCount == null) {
                break missingId;
            }
            id = R.id.period;
            TextView period = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (period == null) {
                break missingId;
            }
            id = R.id.savings;
            TextView savings = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (savings == null) {
                break missingId;
            }
            // The child lookup searches below the root, not the root itself, so the root's own
            // container is taken by casting rootView directly. No null check is needed because
            // rootView is the non-null argument.
            LinearLayout tripsContainer = (LinearLayout) rootView;
            return new ItemInfoBucketBinding((LinearLayout) rootView, distance, myTripsCount, period, savings, tripsContainer);
        }
        // Reached only from a break, with id still naming the lookup that returned null, for
        // example R.id.savings when only savings is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
