/*
 * Wraps the badge_grid_title header: a title, a next icon, a see-all text and the LinearLayout
 * that holds it. bind looks the four children up in a fixed order under the root and stops at the
 * first missing one, so an instance exists only when every public field is non-null.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class BadgeGridTitleBinding {
    public final TextView achievementsTitle;
    public final ImageView profileNext;
    private final LinearLayout rootView;
    public final TextView seeAll;
    public final LinearLayout seeAllComplete;

    private BadgeGridTitleBinding(LinearLayout rootView, TextView achievementsTitle, ImageView profileNext, TextView seeAll, LinearLayout seeAllComplete) {
        this.rootView = rootView;
        this.achievementsTitle = achievementsTitle;
        this.profileNext = profileNext;
        this.seeAll = seeAll;
        this.seeAllComplete = seeAllComplete;
    }

    /**
     * Returns the same object as getRoot_2, typed as View for callers that need no LinearLayout
     * methods.
     */
    public View getRoot() {
        return getRoot_2();
    }

    public LinearLayout getRoot_2() {
        return this.rootView;
    }

    public static BadgeGridTitleBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root is returned unattached.
        return inflate(inflater, null, false);
    }

    public static BadgeGridTitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.badge_grid_title, parent, false);
        // parent must be non-null here; with attachToParent false it may be null, and the root is
        // returned loose for the caller to place.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BadgeGridTitleBinding bind(View rootView) {
        // id is updated before each lookup so the exception names the view that failed; with
        // achievements_title missing, this first id is reported unchanged.
        int id = R.id.achievements_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(rootView, R.id.achievements_title);
        if (textView != null) {
            id = R.id.profile_next;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.profile_next);
            if (imageView != null) {
                id = R.id.see_all;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.see_all);
                if (textView2 != null) {
                    id = R.id.see_all_complete;
                    LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.see_all_complete);
                    if (linearLayout != null) {
                        return new BadgeGridTitleBinding((LinearLayout) rootView, textView, imageView, textView2, linearLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
