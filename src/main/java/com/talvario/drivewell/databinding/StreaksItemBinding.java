package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.b1;

import com.talvario.drivewell.R;

/**
 * Typed references to the views of the streaks_item layout. Every field is non-null once built,
 * because bind never constructs an instance while any view is missing.
 */
public final class StreaksItemBinding {
    private final LinearLayout rootView;
    public final LinearLayout bestContainer;
    public final TextView bestLabel;
    public final LinearLayout currentContainer;
    public final TextView currentLabel;
    public final TextView numTripsBest;
    public final TextView numTripsCurrent;
    public final ImageView streakImage;
    public final TextView streakName;
    public final TextView streaksTotalCurrentLabel;
    public final TextView streaksTotalLabel;
    public final TextView timeFrameBest;
    public final TextView timeFrameCurrent;
    public final TextView totalDistanceTimeBest;
    public final TextView totalDistanceTimeCurrent;

    /**
     * Binds an already inflated streaks_item root. The root must itself be a LinearLayout, or the
     * cast in the return throws ClassCastException, and only after all fourteen children were
     * found.
     */
    public static StreaksItemBinding bind(View view) {
        // i always holds the id being looked up, so when a result is null the exception below
        // names exactly that view. Keep each assignment directly before its lookup when adding or
        // reordering views.
        int i = R.id.best_container;
        LinearLayout bestContainer = (LinearLayout) b1.p(R.id.best_container, view);
        if (bestContainer != null) {
            i = R.id.best_label;
            TextView bestLabel = (TextView) b1.p(R.id.best_label, view);
            if (bestLabel != null) {
                i = R.id.current_container;
                LinearLayout currentContainer = (LinearLayout) b1.p(R.id.current_container, view);
                if (currentContainer != null) {
                    i = R.id.current_label;
                    TextView currentLabel = (TextView) b1.p(R.id.current_label, view);
                    if (currentLabel != null) {
                        i = R.id.num_trips_best;
                        TextView numTripsBest = (TextView) b1.p(R.id.num_trips_best, view);
                        if (numTripsBest != null) {
                            i = R.id.num_trips_current;
                            TextView numTripsCurrent = (TextView) b1.p(R.id.num_trips_current, view);
                            if (numTripsCurrent != null) {
                                i = R.id.streak_image;
                                ImageView streakImage = (ImageView) b1.p(R.id.streak_image, view);
                                if (streakImage != null) {
                                    i = R.id.streak_name;
                                    TextView streakName = (TextView) b1.p(R.id.streak_name, view);
                                    if (streakName != null) {
                                        i = R.id.streaks_total_current_label;
                                        TextView streaksTotalCurrentLabel = (TextView) b1.p(R.id.streaks_total_current_label, view);
                                        if (streaksTotalCurrentLabel != null) {
                                            i = R.id.streaks_total_label;
                                            TextView streaksTotalLabel = (TextView) b1.p(R.id.streaks_total_label, view);
                                            if (streaksTotalLabel != null) {
                                                i = R.id.time_frame_best;
                                                TextView timeFrameBest = (TextView) b1.p(R.id.time_frame_best, view);
                                                if (timeFrameBest != null) {
                                                    i = R.id.time_frame_current;
                                                    TextView timeFrameCurrent = (TextView) b1.p(R.id.time_frame_current, view);
                                                    if (timeFrameCurrent != null) {
                                                        i = R.id.total_distance_time_best;
                                                        TextView totalDistanceTimeBest = (TextView) b1.p(R.id.total_distance_time_best, view);
                                                        if (totalDistanceTimeBest != null) {
                                                            i = R.id.total_distance_time_current;
                                                            TextView totalDistanceTimeCurrent = (TextView) b1.p(R.id.total_distance_time_current, view);
                                                            if (totalDistanceTimeCurrent != null) {
                                                                // Reached only when all fourteen children were
                                                                // found; any null falls through to the throw.
                                                                return new StreaksItemBinding((LinearLayout) view, bestContainer, bestLabel, currentContainer, currentLabel, numTripsBest, numTripsCurrent, streakImage, streakName, streaksTotalCurrentLabel, streaksTotalLabel, timeFrameBest, timeFrameCurrent, totalDistanceTimeBest, totalDistanceTimeCurrent);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing id in declaration order is reported. A layout lacking both
        // best_label and streak_name reports best_label alone.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * No parent is given, so the root gets no layout params from a parent.
     */
    public static StreaksItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Same object as getRootView, typed as plain View.
     */
    public View getRoot() {
        return getRootView();
    }

    private StreaksItemBinding(LinearLayout rootView, LinearLayout bestContainer, TextView bestLabel, LinearLayout currentContainer, TextView currentLabel, TextView numTripsBest, TextView numTripsCurrent, ImageView streakImage, TextView streakName, TextView streaksTotalCurrentLabel, TextView streaksTotalLabel, TextView timeFrameBest, TextView timeFrameCurrent, TextView totalDistanceTimeBest, TextView totalDistanceTimeCurrent) {
        this.rootView = rootView;
        this.bestContainer = bestContainer;
        this.bestLabel = bestLabel;
        this.currentContainer = currentContainer;
        this.currentLabel = currentLabel;
        this.numTripsBest = numTripsBest;
        this.numTripsCurrent = numTripsCurrent;
        this.streakImage = streakImage;
        this.streakName = streakName;
        this.streaksTotalCurrentLabel = streaksTotalCurrentLabel;
        this.streaksTotalLabel = streaksTotalLabel;
        this.timeFrameBest = timeFrameBest;
        this.timeFrameCurrent = timeFrameCurrent;
        this.totalDistanceTimeBest = totalDistanceTimeBest;
        this.totalDistanceTimeCurrent = totalDistanceTimeCurrent;
    }

    public LinearLayout getRootView() {
        return this.rootView;
    }

    /**
     * The inflater is told not to attach, so it returns the layout root, which bind needs. With
     * true it would return the parent instead.
     */
    public static StreaksItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.streaks_item, viewGroup, false);
        // attachToParent true with a null viewGroup throws NullPointerException here.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
