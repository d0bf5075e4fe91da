/*
 * Binds the fragment_distraction_summary layout, which holds a DistractionView and an included
 * latest-trip card, to typed fields behind a ScrollView root. Inflation, binding and construction
 * follow one path: inflate hands the new root to bind, and bind hands the results to the private
 * constructor.
 */
package com.talvario.drivewell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.talvario.drivewell.R;
import com.talvario.drivewell.widgets.DistractionView;

public final class FragmentDistractionSummaryBinding {
    private final ScrollView rootView;
    public final DistractionView distractionView;
    public final LatestTripCardDistractionBinding latestTripCard;

    private FragmentDistractionSummaryBinding(ScrollView rootView, DistractionView distractionView,
                                              LatestTripCardDistractionBinding latestTripCard) {
        this.rootView = rootView;
        this.distractionView = distractionView;
        this.latestTripCard = latestTripCard;
    }

    public static FragmentDistractionSummaryBinding bind(View view) {
        int i = R.id.distraction_view;
        DistractionView distractionView = (DistractionView) ViewBindings.findChildViewById(view, R.id.distraction_view);
        if (distractionView != null) {
            i = R.id.latest_trip_card;
            // The card is found as a plain View because its own binding class is applied to it
            // below, not a widget cast here.
            View latestTripCardView = ViewBindings.findChildViewById(view, R.id.latest_trip_card);
            if (latestTripCardView != null) {
                // LatestTripCardDistractionBinding.bind runs only after both lookups succeed, and
                // any exception it throws passes straight out of this method.
                return new FragmentDistractionSummaryBinding((ScrollView) view, distractionView, LatestTripCardDistractionBinding.bind(latestTripCardView));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public static FragmentDistractionSummaryBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * When z is true, viewGroup must be non-null, because the root is added to it after inflation
     * with attachToRoot false.
     */
    public static FragmentDistractionSummaryBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup,
                                                            boolean z) {
        View inflate = layoutInflater.inflate(R.layout.fragment_distraction_summary, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public ScrollView getRoot() {
        return this.rootView;
    }
}
