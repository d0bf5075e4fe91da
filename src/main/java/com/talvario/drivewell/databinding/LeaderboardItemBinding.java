/*
 * Binds a leaderboard row layout whose FrameLayout root holds the row content and an empty-state
 * text. bind resolves eight views: a divider, an empty view, the row's ConstraintLayout and five
 * text fields. It stops at the first missing one with a NullPointerException that names it.
 * inflate creates the root and delegates to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class LeaderboardItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * Held as a plain View, so any view class under this id satisfies the lookup.
     */
    @NonNull
    public final View divider;
    /**
     * bind requires both the empty view and the row, whichever of them is visible at the time.
     */
    @NonNull
    public final TextView emptyView;
    @NonNull
    public final ConstraintLayout leaderboardItem;
    @NonNull
    public final TextView leaderboardItemDescription;
    @NonNull
    public final TextView leaderboardItemMiles;
    @NonNull
    public final TextView leaderboardItemName;
    @NonNull
    public final TextView leaderboardItemRank;
    @NonNull
    public final TextView leaderboardItemScore;

    private LeaderboardItemBinding(@NonNull FrameLayout rootView, @NonNull View divider, @NonNull TextView emptyView, @NonNull ConstraintLayout leaderboardItem, @NonNull TextView leaderboardItemDescription, @NonNull TextView leaderboardItemMiles, @NonNull TextView leaderboardItemName, @NonNull TextView leaderboardItemRank, @NonNull TextView leaderboardItemScore) {
        this.rootView = rootView;
        this.divider = divider;
        this.emptyView = emptyView;
        this.leaderboardItem = leaderboardItem;
        this.leaderboardItemDescription = leaderboardItemDescription;
        this.leaderboardItemMiles = leaderboardItemMiles;
        this.leaderboardItemName = leaderboardItemName;
        this.leaderboardItemRank = leaderboardItemRank;
        this.leaderboardItemScore = leaderboardItemScore;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardItemBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The order of lookups decides which id is reported when several are absent: divider
            // first, score text last.
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.empty_view;
            TextView emptyView = ViewBindings.findChildViewById(rootView, id);
            if (emptyView == null) {
                break missingId;
            }

            id = R.id.leaderboardItem;
            // The row is a nested ConstraintLayout found by id, unlike the FrameLayout root, which
            // bind receives directly.
            ConstraintLayout leaderboardItem = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItem == null) {
                break missingId;
            }

            id = R.id.leaderboardItemDescription;
            TextView leaderboardItemDescription = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemDescription == null) {
                break missingId;
            }

            id = R.id.leaderboardItemMiles;
            TextView leaderboardItemMiles = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemMiles == null) {
                break missingId;
            }

            id = R.id.leaderboardItemName;
            TextView leaderboardItemName = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemName == null) {
                break missingId;
            }

            id = R.id.leaderboardItemRank;
            TextView leaderboardItemRank = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemRank == null) {
                break missingId;
            }

            id = R.id.leaderboardItemScore;
            TextView leaderboardItemScore = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardItemScore == null) {
                break missingId;
            }

            // The cast to FrameLayout throws ClassCastException if the inflated root has another
            // type.
            return new LeaderboardItemBinding((FrameLayout) rootView, divider, emptyView,
                    leaderboardItem, leaderboardItemDescription, leaderboardItemMiles,
                    leaderboardItemName, leaderboardItemRank, leaderboardItemScore);
        }
        // Reached only by a break. If only the score text is missing, all seven earlier checks
        // pass, id ends as R.id.leaderboardItemScore, and that name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, nothing is attached and the root gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only. The root is added by hand when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.leaderboard_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
