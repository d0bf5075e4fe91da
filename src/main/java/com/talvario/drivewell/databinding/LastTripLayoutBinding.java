package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.datastore.preferences.protobuf.b1;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Holds the views of last_trip_layout. The empty-state container and no-trips text are bound
 * alongside the title, arrow and rating bar, and all five are required.
 */
public final class LastTripLayoutBinding implements ViewBinding {

    private final LinearLayout rootView;

    public final LinearLayout emptyTripContainer;

    public final TextView latestTripTitle;

    public final TextView navigateArrow;

    public final TextView noTripsYet;

    public final RatingBar tripCardRatingBar;

    private LastTripLayoutBinding(LinearLayout rootView, LinearLayout emptyTripContainer, TextView latestTripTitle, TextView navigateArrow, TextView noTripsYet, RatingBar tripCardRatingBar) {
        this.rootView = rootView;
        this.emptyTripContainer = emptyTripContainer;
        this.latestTripTitle = latestTripTitle;
        this.navigateArrow = navigateArrow;
        this.noTripsYet = noTripsYet;
        this.tripCardRatingBar = tripCardRatingBar;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LastTripLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LastTripLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.last_trip_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If any of the five children is null, construction stops there and the exception names that
     * child's ID through i.
     */
    public static LastTripLayoutBinding bind(View view) {
        int i = R.id.empty_trip_container;
        LinearLayout emptyTripContainer = (LinearLayout) b1.p(R.id.empty_trip_container, view);
        if (emptyTripContainer != null) {
            i = R.id.latest_trip_title;
            TextView latestTripTitle = (TextView) b1.p(R.id.latest_trip_title, view);
            if (latestTripTitle != null) {
                i = R.id.navigate_arrow;
                TextView navigateArrow = (TextView) b1.p(R.id.navigate_arrow, view);
                if (navigateArrow != null) {
                    i = R.id.no_trips_yet;
                    TextView noTripsYet = (TextView) b1.p(R.id.no_trips_yet, view);
                    if (noTripsYet != null) {
                        // tripCardRatingBar is checked last, so a layout without it fails only
                        // after the other four children have been found.
                        i = R.id.trip_card_rating_bar;
                        RatingBar tripCardRatingBar = (RatingBar) b1.p(R.id.trip_card_rating_bar, view);
                        if (tripCardRatingBar != null) {
                            // The root cast to LinearLayout happens only here, after all children
                            // are confirmed.
                            return new LastTripLayoutBinding((LinearLayout) view, emptyTripContainer, latestTripTitle, navigateArrow, noTripsYet, tripCardRatingBar);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
