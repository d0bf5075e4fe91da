/*
 * Binds the views of the streaks_item layout into one object with a final field for each child, so
 * callers can reach them without searching the hierarchy. Callers either inflate the layout
 * through one of the two inflate methods or hand an already inflated view to bind, and both paths
 * end in bind. bind looks up fourteen children by ID, two LinearLayouts, eleven TextViews and one
 * ImageView, and throws if any is absent. The binding keeps references to those views and the
 * root, and nothing else; getRoot returns the root to place on screen.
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

public final class StreaksItemBinding {
    /**
     * Kept private and exposed two ways: getRootView returns it typed as LinearLayout and getRoot
     * returns it as a plain View. It is the same object that was passed to bind.
     */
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
     * Checks the children in a fixed order, with one nested null test per view, so the constructor
     * runs only once all fourteen have been found. The local i is set to each ID just before that
     * ID is looked up, so when a lookup returns null the chain falls through with i still naming
     * the missing view. For example, if best_container and best_label are present but
     * current_container is not, the third test fails and the message carries the resource name of
     * current_container; the eleven IDs after it are never looked up.
     */
    public static StreaksItemBinding bind(View view) {
        int i = R.id.best_container;
        LinearLayout bestContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.best_container);
        if (bestContainer != null) {
            i = R.id.best_label;
            TextView bestLabel = (TextView) ViewBindings.findChildViewById(view, R.id.best_label);
            if (bestLabel != null) {
                i = R.id.current_container;
                LinearLayout currentContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.current_container);
                if (currentContainer != null) {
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
                                        i = R.id.streaks_total_current_label;
                                        TextView streaksTotalCurrentLabel = (TextView) ViewBindings.findChildViewById(view, R.id.streaks_total_current_label);
                                        if (streaksTotalCurrentLabel != null) {
                                            i = R.id.streaks_total_label;
                                            TextView streaksTotalLabel = (TextView) ViewBindings.findChildViewById(view, R.id.streaks_total_label);
                                            if (streaksTotalLabel != null) {
                                                i = R.id.time_frame_best;
                                                TextView timeFrameBest = (TextView) ViewBindings.findChildViewById(view, R.id.time_frame_best);
                                                if (timeFrameBest != null) {
                                                    i = R.id.time_frame_current;
                                                    TextView timeFrameCurrent = (TextView) ViewBindings.findChildViewById(view, R.id.time_frame_current);
                                                    if (timeFrameCurrent != null) {
                                                        i = R.id.total_distance_time_best;
                                                        TextView totalDistanceTimeBest = (TextView) ViewBindings.findChildViewById(view, R.id.total_distance_time_best);
                                                        if (totalDistanceTimeBest != null) {
                                                            i = R.id.total_distance_time_current;
                                                            TextView totalDistanceTimeCurrent = (TextView) ViewBindings.findChildViewById(view, R.id.total_distance_time_current);
                                                            if (totalDistanceTimeCurrent != null) {
                                                                // The root itself is cast to LinearLayout, so a view
                                                                // whose root has another type fails here with a
                                                                // ClassCastException rather than with the
                                                                // missing-view exception.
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
        // Reached only when some lookup returned null. getResourceName turns the int ID held in i
        // into its readable package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Inflates with no parent and no attachment, so the root's layout params from the XML are not
     * resolved against any container.
     */
    public static StreaksItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    /**
     * Returns the same object as getRootView, widened to View for callers that only need a generic
     * root.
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
     * Inflates against the given parent so the root gets layout params that suit it, but never
     * lets the inflater attach it. Attaching is done here by hand, and only when attachToParent is
     * true. A caller passing true must also supply a non-null viewGroup, since addView is called
     * on it.
     */
    public static StreaksItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.streaks_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        // Binding runs after any attachment, so a missing child still throws even though the view
        // was already added to the parent.
        return bind(inflate);
    }
}
