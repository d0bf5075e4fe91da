/*
 * Binds the streaks_item_dash layout, whose LinearLayout root holds five TextViews and one
 * ImageView, into final fields. Both inflate paths finish in bind, which requires all six children
 * to be present and otherwise throws, naming the first one missing. getRoot and getRootView both
 * return that LinearLayout root.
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

public final class StreaksItemDashBinding {
    private final LinearLayout rootView;
    public final TextView bestLabel;
    public final TextView currentLabel;
    public final TextView numTripsBest;
    public final TextView numTripsCurrent;
    public final ImageView streakImage;
    public final TextView streakName;

    /**
     * Uses the same nested lookup as the larger streaks binding: i follows the ID being searched
     * for. If streak_image alone is absent, the first four tests pass, the fifth fails, and the
     * message names streak_image. The chain covers only these six IDs and no container views.
     */
    public static StreaksItemDashBinding bind(View view) {
        int i = R.id.best_label;
        TextView bestLabel = (TextView) ViewBindings.findChildViewById(view, R.id.best_label);
        if (bestLabel != null) {
            i = R.id.current_label;
            TextView currentLabel = (TextView) ViewBindings.findChildViewById(view, R.id.current_label);
            if (currentLabel != null) {
                i = R.id.num_trips_best;
                TextView numTripsBest = (TextView) ViewBindings.findChildViewById(view, R.id.num_trips_best);
                if (numTripsBest != null) {
                    i = R.id.num_trips_current;
                    TextView numTripsCurrent = (TextView) ViewBindings.findChildViewById(view, R.id.num_trips_current);
                    if (numTripsCurrent != null) {
                        i = R.id.streak_image;
                        ImageView streakImage = (ImageView) ViewBindings.findChildViewById(view, R.id.streak_image);
                        if (streakImage != null) {
                            i = R.id.streak_name;
                            TextView streakName = (TextView) ViewBindings.findChildViewById(view, R.id.streak_name);
                            if (streakName != null) {
                                // Casting the root to LinearLayout assumes the layout's top
                                // element has that type.
                                return new StreaksItemDashBinding((LinearLayout) view, bestLabel, currentLabel, numTripsBest, numTripsCurrent, streakImage, streakName);
                            }
                        }
                    }
                }
            }
        }
        // At this point i holds the ID whose lookup returned null, and getResourceName turns it
        // into readable text.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static StreaksItemDashBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    public View getRoot() {
        return getRootView();
    }

    private StreaksItemDashBinding(LinearLayout rootView, TextView bestLabel, TextView currentLabel, TextView numTripsBest, TextView numTripsCurrent, ImageView streakImage, TextView streakName) {
        this.rootView = rootView;
        this.bestLabel = bestLabel;
        this.currentLabel = currentLabel;
        this.numTripsBest = numTripsBest;
        this.numTripsCurrent = numTripsCurrent;
        this.streakImage = streakImage;
        this.streakName = streakName;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * The parent only supplies layout params during inflation. When attachToParent is true it must
     * be non-null, because addView is called on it before bind.
     */
    public static StreaksItemDashBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.streaks_item_dash, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
