/*
 * Binds the streaks_layout card, whose FrameLayout root holds two TextViews, a RecyclerView and a
 * plain View. bind checks the four children in order and throws, naming the first missing one. The
 * inflate methods load the layout, add it to the parent if asked, and pass the result to bind.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.recyclerview.widget.RecyclerView;

import com.talvario.drivewell.R;

public final class StreaksLayoutBinding {
    private final FrameLayout rootView;
    public final TextView cardTitle;
    public final TextView navigateArrow;
    public final RecyclerView streaksList;
    public final View transparentOverlay;

    public static StreaksLayoutBinding bind(View view) {
        int i = R.id.card_title;
        TextView cardTitle = (TextView) ViewBindings.findChildViewById(view, R.id.card_title);
        if (cardTitle != null) {
            // For example, if card_title is found but navigate_arrow is not, i holds
            // R.id.navigate_arrow when the exception is built, and streaks_list is never searched
            // for.
            i = R.id.navigate_arrow;
            TextView navigateArrow = (TextView) ViewBindings.findChildViewById(view, R.id.navigate_arrow);
            if (navigateArrow != null) {
                i = R.id.streaks_list;
                RecyclerView streaksList = (RecyclerView) ViewBindings.findChildViewById(view, R.id.streaks_list);
                if (streaksList != null) {
                    i = R.id.transparent_overlay;
                    // No cast here: the overlay is kept as a plain View, so any view type with
                    // this ID is accepted.
                    View transparentOverlay = ViewBindings.findChildViewById(view, R.id.transparent_overlay);
                    if (transparentOverlay != null) {
                        // The root must be a FrameLayout, or this cast throws before any binding
                        // is returned.
                        return new StreaksLayoutBinding((FrameLayout) view, cardTitle, navigateArrow, streaksList, transparentOverlay);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static StreaksLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    private StreaksLayoutBinding(FrameLayout rootView, TextView cardTitle, TextView navigateArrow, RecyclerView streaksList, View transparentOverlay) {
        this.rootView = rootView;
        this.cardTitle = cardTitle;
        this.navigateArrow = navigateArrow;
        this.streaksList = streaksList;
        this.transparentOverlay = transparentOverlay;
    }

    public FrameLayout getRootView() {
        return this.rootView;
    }

    /**
     * Inflation never attaches by itself. Passing attachToParent as true requires a non-null
     * viewGroup for the manual addView call.
     */
    public static StreaksLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.streaks_layout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
