/*
 * Binds the dashboard leaderboard block: a FrameLayout root holding a RecyclerViewWholeChild list,
 * a title, a navigation arrow and an overlay view. bind resolves the four children in order and
 * throws on the first missing one. The inflate overloads build the layout and delegate to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.RecyclerViewWholeChild;

public final class LeaderboardsLayoutBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;
    /**
     * A view of another class under this id makes the assignment in bind throw ClassCastException.
     */
    @NonNull
    public final RecyclerViewWholeChild dashLeaderboardList;
    @NonNull
    public final TextView leaderboardTitle;
    @NonNull
    public final TextView navigateArrow;
    /**
     * Kept as a plain View, so bind checks only that the overlay is present, not its class.
     */
    @NonNull
    public final View transparentOverlay;

    private LeaderboardsLayoutBinding(@NonNull FrameLayout rootView, @NonNull RecyclerViewWholeChild dashLeaderboardList, @NonNull TextView leaderboardTitle, @NonNull TextView navigateArrow, @NonNull View transparentOverlay) {
        this.rootView = rootView;
        this.dashLeaderboardList = dashLeaderboardList;
        this.leaderboardTitle = leaderboardTitle;
        this.navigateArrow = navigateArrow;
        this.transparentOverlay = transparentOverlay;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardsLayoutBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.dash_leaderboard_list;
            RecyclerViewWholeChild dashLeaderboardList = ViewBindings.findChildViewById(rootView, id);
            if (dashLeaderboardList == null) {
                break missingId;
            }

            id = R.id.leaderboard_title;
            TextView leaderboardTitle = ViewBindings.findChildViewById(rootView, id);
            if (leaderboardTitle == null) {
                break missingId;
            }

            // The same id is bound by the distraction card binding. Each binding searches only
            // under its own root, so the two do not pick up each other's arrow.
            id = R.id.navigate_arrow;
            TextView navigateArrow = ViewBindings.findChildViewById(rootView, id);
            if (navigateArrow == null) {
                break missingId;
            }

            id = R.id.transparent_overlay;
            View transparentOverlay = ViewBindings.findChildViewById(rootView, id);
            if (transparentOverlay == null) {
                break missingId;
            }

            // The root must be a FrameLayout, or this cast throws ClassCastException.
            return new LeaderboardsLayoutBinding((FrameLayout) rootView, dashLeaderboardList,
                    leaderboardTitle, navigateArrow, transparentOverlay);
        }
        // Reached only by a break, with id naming the first lookup that returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attach.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardsLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated unattached and added by hand only when attachToParent is true,
        // which then needs a non-null parent.
        View root = inflater.inflate(R.layout.leaderboards_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
