/*
 * Binds the latest_trip_card_distraction layout to typed fields, including a nested
 * LatestTripCardFooterBinding for the footer. bind finds the empty-state RelativeLayout, then the
 * footer view, which it passes to LatestTripCardFooterBinding.bind, then the title, the no-trips
 * text and the trip CardView. Any missing child ends the chain with a NullPointerException naming
 * its ID.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

public final class LatestTripCardDistractionBinding implements ViewBinding {
    private final LinearLayout rootView;

    public final RelativeLayout emptyTripContainer;

    /**
     * This is a binding object, not a view; the footer's views are reached through its fields.
     */
    public final LatestTripCardFooterBinding latestTripCardFooterId;

    public final TextView latestTripTitle;

    public final TextView noTripsYet;

    /**
     * Cast to CardView in bind, so the layout must place a CardView under trip_card.
     */
    public final CardView tripCard;

    private LatestTripCardDistractionBinding( LinearLayout rootView, RelativeLayout emptyTripContainer, LatestTripCardFooterBinding latestTripCardFooterId, TextView latestTripTitle, TextView noTripsYet, CardView tripCard) {
        this.rootView = rootView;
        this.emptyTripContainer = emptyTripContainer;
        this.latestTripCardFooterId = latestTripCardFooterId;
        this.latestTripTitle = latestTripTitle;
        this.noTripsYet = noTripsYet;
        this.tripCard = tripCard;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LatestTripCardDistractionBinding inflate( LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static LatestTripCardDistractionBinding inflate( LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.latest_trip_card_distraction, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static LatestTripCardDistractionBinding bind( View view) {
        int i = R.id.empty_trip_container;
        RelativeLayout emptyTripContainer = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.empty_trip_container);
        if (emptyTripContainer != null) {
            i = R.id.latest_trip_card_footer_id;
            // Fetched as a plain View because it becomes the root of a separate binding rather
            // than being used as a widget here.
            View footerView = ViewBindings.findChildViewById(view, R.id.latest_trip_card_footer_id);
            if (footerView != null) {
                // Runs before latest_trip_title is looked up. If this call throws, the exception
                // leaves this method before the remaining lookups run.
                LatestTripCardFooterBinding footerBinding = LatestTripCardFooterBinding.bind(footerView);
                // i moves on only after the footer is bound, so a later missing child is reported
                // under its own ID, not the footer's.
                i = R.id.latest_trip_title;
                TextView latestTripTitle = (TextView) ViewBindings.findChildViewById(view, R.id.latest_trip_title);
                if (latestTripTitle != null) {
                    i = R.id.no_trips_yet;
                    TextView noTripsYet = (TextView) ViewBindings.findChildViewById(view, R.id.no_trips_yet);
                    if (noTripsYet != null) {
                        i = R.id.trip_card;
                        CardView tripCard = (CardView) ViewBindings.findChildViewById(view, R.id.trip_card);
                        if (tripCard != null) {
                            // The root is cast to LinearLayout last, after every child and the
                            // footer binding exist.
                            return new LatestTripCardDistractionBinding((LinearLayout) view, emptyTripContainer, footerBinding, latestTripTitle, noTripsYet, tripCard);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message names the ID last stored in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
