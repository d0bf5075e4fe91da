/*
 * Binds the track_my_vehicles_item layout, a RelativeLayout root, to eight children: three text
 * lines, a details container, a progress bar, a vehicle image, and a zoom button made of a
 * LinearLayout with a text view inside it. bind resolves them in field order and throws on the
 * first one missing. Either inflate overload creates the tree and delegates to bind, so every
 * instance holds all eight non-null views. getRoot and getRootView give the same root, typed as
 * View and as RelativeLayout respectively.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;

public final class TrackMyVehiclesItemBinding {
    /**
     * Root passed to bind, cast to RelativeLayout once in bind so later callers get the concrete
     * type.
     */
    private final RelativeLayout rootView;
    public final TextView lastUpdateTextView;
    public final TextView makeModelTextView;
    public final TextView registrationNumberTextView;
    /**
     * Found as a LinearLayout, so its id must sit on a LinearLayout in the layout.
     */
    public final LinearLayout trackMyVehicleDetailsLayout;
    public final ProgressBar trackMyVehicleProgress;
    public final ImageView vehicleImageView;
    /**
     * The zoom button is exposed both as its LinearLayout container and, separately, as the
     * TextView inside it.
     */
    public final LinearLayout zoomButtonLayout;
    public final TextView zoomButtonText;

    /**
     * Private; instances exist only through bind, after every child was found.
     */
    private TrackMyVehiclesItemBinding(RelativeLayout rootView, TextView lastUpdateTextView, TextView makeModelTextView, TextView registrationNumberTextView, LinearLayout trackMyVehicleDetailsLayout, ProgressBar trackMyVehicleProgress, ImageView vehicleImageView, LinearLayout zoomButtonLayout, TextView zoomButtonText) {
        this.rootView = rootView;
        this.lastUpdateTextView = lastUpdateTextView;
        this.makeModelTextView = makeModelTextView;
        this.registrationNumberTextView = registrationNumberTextView;
        this.trackMyVehicleDetailsLayout = trackMyVehicleDetailsLayout;
        this.trackMyVehicleProgress = trackMyVehicleProgress;
        this.vehicleImageView = vehicleImageView;
        this.zoomButtonLayout = zoomButtonLayout;
        this.zoomButtonText = zoomButtonText;
    }

    /**
     * Lookups stop at the first null, so only the earliest missing id is reported. For example, if
     * registrationNumberTextView is absent, trackMyVehicleDetailsLayout and the ids after it are
     * never searched, and the message names registrationNumberTextView.
     */
    public static TrackMyVehiclesItemBinding bind(View view) {
        // Id of the view currently looked up, reported if it is missing
        int missingId = R.id.lastUpdateTextView;
        TextView lastUpdateTextView = (TextView) ViewBindings.findChildViewById(view, R.id.lastUpdateTextView);
        if (lastUpdateTextView != null) {
            missingId = R.id.makeModelTextView;
            TextView makeModelTextView = (TextView) ViewBindings.findChildViewById(view, R.id.makeModelTextView);
            if (makeModelTextView != null) {
                missingId = R.id.registrationNumberTextView;
                TextView registrationNumberTextView = (TextView) ViewBindings.findChildViewById(view, R.id.registrationNumberTextView);
                if (registrationNumberTextView != null) {
                    missingId = R.id.trackMyVehicleDetailsLayout;
                    // This cast and the later LinearLayout, ProgressBar and ImageView casts throw
                    // ClassCastException if the layout uses a different widget type under the same
                    // id.
                    LinearLayout trackMyVehicleDetailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.trackMyVehicleDetailsLayout);
                    if (trackMyVehicleDetailsLayout != null) {
                        missingId = R.id.trackMyVehicleProgress;
                        ProgressBar trackMyVehicleProgress = (ProgressBar) ViewBindings.findChildViewById(view, R.id.trackMyVehicleProgress);
                        if (trackMyVehicleProgress != null) {
                            missingId = R.id.vehicleImageView;
                            ImageView vehicleImageView = (ImageView) ViewBindings.findChildViewById(view, R.id.vehicleImageView);
                            if (vehicleImageView != null) {
                                missingId = R.id.zoomButtonLayout;
                                LinearLayout zoomButtonLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.zoomButtonLayout);
                                if (zoomButtonLayout != null) {
                                    missingId = R.id.zoomButtonText;
                                    TextView zoomButtonText = (TextView) ViewBindings.findChildViewById(view, R.id.zoomButtonText);
                                    if (zoomButtonText != null) {
                                        // All eight lookups succeeded; the root must itself be a
                                        // RelativeLayout or this cast fails.
                                        return new TrackMyVehiclesItemBinding((RelativeLayout) view, lastUpdateTextView, makeModelTextView, registrationNumberTextView, trackMyVehicleDetailsLayout, trackMyVehicleProgress, vehicleImageView, zoomButtonLayout, zoomButtonText);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup; missingId holds the id that was being searched at that
        // moment.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    public static TrackMyVehiclesItemBinding inflate(LayoutInflater layoutInflater) {
        // No parent means no container layout params, and nothing is attached.
        return inflate(layoutInflater, null, false);
    }

    public View getRoot() {
        return this.rootView;
    }

    public static TrackMyVehiclesItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the inflated root is returned; viewGroup is used only for
        // layout params.
        View view = layoutInflater.inflate(R.layout.track_my_vehicles_item, viewGroup, false);
        if (attachToParent) {
            // Manual attach when requested; a null viewGroup here with attachToParent true throws.
            viewGroup.addView(view);
        }
        return bind(view);
    }

    /**
     * Same object as getRoot, returned as RelativeLayout.
     */
    public RelativeLayout getRootView() {
        return this.rootView;
    }
}
