/*
 * Binds a leaderboard section: an ExpandableListView and a row of name, rank and score titles, all
 * under a LinearLayout root. bind resolves five children by id and takes the container straight
 * from the root, throwing on the first lookup that fails. inflate builds the layout and delegates
 * to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class LeaderboardBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ExpandableListView leaderboard;
    /**
     * Unlike the other fields, this one is not found by id. It is the root view itself, so this
     * field and getRoot return the same object.
     */
    @NonNull
    public final LinearLayout leaderboardContainer;
    @NonNull
    public final ConstraintLayout leaderboardLabels;
    @NonNull
    public final TextView leaderboardNameTitle;
    @NonNull
    public final TextView leaderboardRankTitle;
    @NonNull
    public final TextView leaderboardScoreTitle;

    private LeaderboardBinding(@NonNull LinearLayout rootView, @NonNull ExpandableListView leaderboard, @NonNull LinearLayout leaderboardContainer, @NonNull ConstraintLayout leaderboardLabels, @NonNull TextView leaderboardNameTitle, @NonNull TextView leaderboardRankTitle, @NonNull TextView leaderboardScoreTitle) {
        this.rootView = rootView;
        this.leaderboard = leaderboard;
        this.leaderboardContainer = leaderboardContainer;
        this.leaderboardLabels = leaderboardLabels;
        this.leaderboardNameTitle = leaderboardNameTitle;
        this.leaderboardRankTitle = leaderboardRankTitle;
        this.leaderboardScoreTitle = leaderboardScoreTitle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookup order is list, labels, then the three titles. id keeps the last value
            // assigned, so the error names the first view missing in that order.
            id = R.id.leaderboard;
            ExpandableListView leaderboard = ViewBindings.findChildViewById(rootView, id);
            if (leaderboard == null) {
                break missingId;
            }

            // findChildViewById searches only below the root, so the container is taken from the
            // root by cast instead. It needs no null check and never triggers the missing-view
            // error; a root that is not a LinearLayout throws ClassCastException here, before the
            // label lookups run.
            LinearLayout leaderboardContainer = (LinearLayout) rootView;

            id = R.id.leaderboard_labels;
            ConstraintLayout leaderboardLabels = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardLabels == null) {
                break missingId;
            }

            id = R.id.leaderboardNameTitle;
            TextView leaderboardNameTitle = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardNameTitle == null) {
                break missingId;
            }

            id = R.id.leaderboardRankTitle;
            TextView leaderboardRankTitle = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardRankTitle == null) {
                break missingId;
            }

            id = R.id.leaderboardScoreTitle;
            TextView leaderboardScoreTitle = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardScoreTitle == null) {
                break missingId;
            }

            // rootView is cast to LinearLayout again here. Both casts yield the same object that
            // is stored as leaderboardContainer.
            return new LeaderboardBinding((LinearLayout) rootView, leaderboard, leaderboardContainer,
                    leaderboardLabels, leaderboardNameTitle, leaderboardRankTitle,
                    leaderboardScoreTitle);
        }
        // Reached only through a break. If only the labels view is missing, the list lookup
        // succeeds and id stays at R.id.leaderboard_labels, which is the name put in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no container layout params and is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used for layout params only. When attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(R.layout.leaderboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
