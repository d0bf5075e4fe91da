/*
 * Binds a layout whose views are merged straight into a caller's container, so the binding's root
 * is that container rather than a view of its own. inflate adds the layout's views to the parent,
 * then runs bind on the parent to find the list.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class LeaderboardListBinding implements ViewBinding {
    /**
     * Typed as plain View because it is whatever container the layout was merged into, the parent
     * passed to inflate.
     */
    @NonNull
    private final View rootView;
    @NonNull
    public final ListView leaderboardList;

    private LeaderboardListBinding(@NonNull View rootView, @NonNull ListView leaderboardList) {
        this.rootView = rootView;
        this.leaderboardList = leaderboardList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardListBinding bind(@NonNull View rootView) {
        int id = R.id.leaderboard_list;
        ListView leaderboardList = ViewBindings.findChildViewById(rootView, id);
        // A missing list fails with its resource name, the same message the bindings with several
        // children use.
        if (leaderboardList == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new LeaderboardListBinding(rootView, leaderboardList);
    }

    // The layout has a <merge> root, so it is always inflated into the given parent.
    @NonNull
    public static com.talvario.drivewell.databinding.LeaderboardListBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checked explicitly because the NonNull annotation does not stop a null argument at run
        // time. The exception message names the parameter.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent because parent is non-null. bind then
        // searches parent and finds the list among its new children.
        inflater.inflate(R.layout.leaderboard_list, parent);
        return bind(parent);
    }
}
