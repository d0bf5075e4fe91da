/*
 * Turns the last_trip_layout view tree into typed fields: a LinearLayout root plus the empty-state
 * container, the latest-trip title, the navigation arrow and the no-trips text. inflate inflates
 * the layout and passes the root to bind. bind resolves the children in the order
 * empty_trip_container, latest_trip_title, navigate_arrow, no_trips_yet, and casts each one to its
 * declared widget type.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

import com.talvario.drivewell.R;

/**
 * Holds the views of last_trip_layout. The empty-state container and no-trips text are bound
 * alongside the title and arrow, and all four are required.
 */
public final class LastTripLayoutBinding implements ViewBinding {

    /**
     * Same object as the view passed to bind; getRoot hands it back.
     */
    private final LinearLayout rootView;

    /**
     * Declared as LinearLayout here, while the distraction card binding casts the view under the
     * same ID to RelativeLayout. Each layout file must keep its own container type for its
     * binding's cast to hold.
     */
    public final LinearLayout emptyTripContainer;

    public final TextView latestTripTitle;

    /**
     * Declared as a TextView, so the cast in bind throws ClassCastException if the layout puts a
     * different widget type under navigate_arrow.
     */
    public final TextView navigateArrow;

    public final TextView noTripsYet;

    private LastTripLayoutBinding(LinearLayout rootView, LinearLayout emptyTripContainer, TextView latestTripTitle, TextView navigateArrow, TextView noTripsYet) {
        this.rootView = rootView;
        this.emptyTripContainer = emptyTripContainer;
        this.latestTripTitle = latestTripTitle;
        this.navigateArrow = navigateArrow;
        this.noTripsYet = noTripsYet;
    }

    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static LastTripLayoutBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, the view is added to viewGroup before bind runs. A missing child then throws
     * after the view is already attached, and a null viewGroup throws at addView.
     */
    public static LastTripLayoutBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.last_trip_layout, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If any of the four children is null, construction stops there and the exception names that
     * child's ID through i.
     */
    public static LastTripLayoutBinding bind(View view) {
        // i starts at the first ID, so the message is correct even when the very first lookup
        // fails.
        int i = R.id.empty_trip_container;
        LinearLayout emptyTripContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.empty_trip_container);
        if (emptyTripContainer != null) {
            i = R.id.latest_trip_title;
            TextView latestTripTitle = (TextView) ViewBindings.findChildViewById(view, R.id.latest_trip_title);
            if (latestTripTitle != null) {
                i = R.id.navigate_arrow;
                TextView navigateArrow = (TextView) ViewBindings.findChildViewById(view, R.id.navigate_arrow);
                if (navigateArrow != null) {
                    i = R.id.no_trips_yet;
                    TextView noTripsYet = (TextView) ViewBindings.findChildViewById(view, R.id.no_trips_yet);
                    if (noTripsYet != null) {
                        // The root is cast to LinearLayout only after all four children are found.
                        return new LastTripLayoutBinding((LinearLayout) view, emptyTripContainer, latestTripTitle, navigateArrow, noTripsYet);
                    }
                }
            }
        }
        // getResourceName converts the integer ID in i into its full resource name for the
        // message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
