/*
 * Shows the dashboard card for the most recent completed driver trip, or an empty state when there
 * is none. Each resume creates a fresh CompositeDisposable and asks the trip manager to load the
 * trip list. onTripListChanged then filters that list through the application and picks a trip on
 * an IO thread, switching back to the main thread for the result. updateView either shows the
 * empty layout or fills the trip row through TripAdapter and sets up click handling; a click opens
 * the trip details activity with the chosen summary. createView must run before any update, since
 * every view lookup goes through mCardView.
 */
package com.talvario.drivewell.cards;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.talvario.drivewell.R;
import com.talvario.drivewell.adapters.TripAdapter;
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.registrationFields.TosTripErrorConsumer;
import com.talvario.drivewell.app.registrationFields.TosTripVehicleConsumer;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.UserTransportationMode;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import com.squareup.otto.Subscribe;

public class LatestTripCardManager extends DashboardCardManager {

    public static String TAG = "LatestTripCardManager";
    /**
     * Holds the trip-selection subscription; it is recreated on each resume and disposed on pause,
     * so a selection still running at pause is not delivered.
     */
    private CompositeDisposable compositeDisposable;
    /**
     * Optional arrow view; it is null when the layout has no navigate_arrow, so each use is
     * null-checked.
     */
    private TextView mNavigateIcon;

    public LatestTripCardManager() {
        super(R.layout.last_trip_layout);
    }

    /**
     * Fills the card with the given trip and decides the click target. The label image always
     * opens details; when the isDashTripCardNavIconEnabled resource is true and the arrow exists,
     * the arrow does too, otherwise the whole card does.
     */
    private void handleClicks(TripAdapter tripAdapter, final ProcessedTripSummary tripDetails) {
        tripAdapter.refresh();

        // display the trip summary card
        showLabelLayout();
        //noinspection ConstantConditions
        tripAdapter.fillView(tripDetails, mCardView, null, false, true);
        final View.OnClickListener tripCardClickListener = getTripCardClickListener(tripDetails);
        (mCardView.findViewById(R.id.driveLabelImageView)).setOnClickListener(tripCardClickListener);

        boolean isTripCardNavIconEnabled = mActivity.getResources().getBoolean(R.bool.isDashTripCardNavIconEnabled);
        if (isTripCardNavIconEnabled && mNavigateIcon != null) {
            mNavigateIcon.setVisibility(View.VISIBLE);
            mNavigateIcon.setOnClickListener(tripCardClickListener);
        } else
            mCardView.setOnClickListener(tripCardClickListener);
    }

    /* display "No Trips" text view */
    private void showEmptyState() {
        // Swaps the trip row for the no-trips container and removes the card's click action, so
        // tapping an empty card does nothing; the arrow stays visible but loses its listener.
        LinearLayout rowView = mCardView.findViewById(R.id.drive_container);
        LinearLayout noTripView = mCardView.findViewById(R.id.empty_trip_container);
        rowView.setVisibility(View.GONE);
        noTripView.setVisibility(View.VISIBLE);
        mCardView.setOnClickListener(null);
        if (mNavigateIcon != null) {
            mNavigateIcon.setVisibility(View.VISIBLE);
            mNavigateIcon.setOnClickListener(null);
        }
    }

    private void showLabelLayout() {
        // All label styling is gated by the dashShowLabelLayout resource, and each view is
        // null-checked because the layout may not contain it.
        if (!mActivity.getResources().getBoolean(R.bool.dashShowLabelLayout))
            return;

        TextView labelTitle = mCardView.findViewById(R.id.label_title);
        if (labelTitle != null)
            labelTitle.setVisibility(View.VISIBLE);

        CardView labelLayout = mCardView.findViewById(R.id.label_layout);
        if (labelLayout != null) {
            labelLayout.setCardBackgroundColor(mActivity.getColor(android.R.color.white));
            labelLayout.setCardElevation(8);
        }
    }

    private void updateView(ProcessedTripSummary tripDetails) {
        // A summary without a driveId is treated the same as no trip at all.
        if (tripDetails == null || tripDetails.driveId == null) {
            showEmptyState();
        } else {
            // get the sub view
            final LinearLayout rowView = mCardView.findViewById(R.id.drive_container);
            LinearLayout noTripView = mCardView.findViewById(R.id.empty_trip_container);
            rowView.setVisibility(View.VISIBLE);
            noTripView.setVisibility(View.GONE);
            TripAdapter tripAdapter = mActivity.getTripAdapter();
            handleClicks(tripAdapter, tripDetails);
        }
    }

    @Override
    public View createView() {
        super.createView();
        TextView mLatestTripTitle = mCardView.findViewById(R.id.latest_trip_title);
        // The title and empty-state text each come in two variants, chosen by whether the
        // configuration hides score text.
        if (ConfigUtils.shouldHideScoreText(mActivity)) {
            mLatestTripTitle.setText(mActivity.getString(R.string.dash_latest_trip_without_score_text));
            final TextView mNoTripYetText = mCardView.findViewById(R.id.no_trips_yet);
            mNoTripYetText.setText(R.string.dash_no_trips_without_score_text);
        } else {
            mLatestTripTitle.setText(mActivity.getString(R.string.dash_latest_trip));
            final TextView mNoTripYetText = mCardView.findViewById(R.id.no_trips_yet);
            mNoTripYetText.setText(R.string.dash_no_trips);
        }
        mLatestTripTitle.setTypeface(mLatestTripTitle.getTypeface(), Typeface.BOLD);

        // The arrow starts hidden; handleClicks or showEmptyState makes it visible later.
        mNavigateIcon = mCardView.findViewById(R.id.navigate_arrow);
        if (mNavigateIcon != null) {
            mNavigateIcon.setVisibility(View.GONE);
        }

        View tripCardView = mCardView.findViewById(R.id.trip_card);
        ViewGroup.MarginLayoutParams mLayoutParams = (ViewGroup.MarginLayoutParams) tripCardView.getLayoutParams();
        if (mLayoutParams != null) { // Manually adjust trip_card top margin
            mLayoutParams.topMargin = 0;
            tripCardView.requestLayout();
        }

        return mCardView;
    }

    public View.OnClickListener getTripCardClickListener(ProcessedTripSummary tripDetails) {
        // The listener captures this specific summary, so each handleClicks call attaches a
        // listener for the trip shown at that moment.
        return v -> {
            final Intent intent = mActivity.getTripDetailsIntent().putExtra("processedTripSummary", tripDetails);
            mActivity.startActivity(intent);
        };
    }

    @Override
    public void onDashboardPaused() {
        super.onDashboardPaused();
        if (compositeDisposable != null)
            compositeDisposable.dispose();
    }

    @Override
    public void onDashboardResumed() {
        super.onDashboardResumed();
        // A disposed CompositeDisposable immediately disposes anything added to it later. A new
        // one is therefore needed on every resume for onTripListChanged to deliver results after a
        // pause.
        compositeDisposable = new CompositeDisposable();

        // fetch the latest trips
        mModel.getTripManager().loadTripList();
    }

    @Subscribe
    public void onTransportModeChanged(UserTransportationMode transportMode) {
        mModel.getTripManager().loadTripList();
    }

    @Subscribe
    public void onTripListChanged(TripList tripList) {
        // The raw trips are replaced by the application's filtered list, keeping the tag MAC
        // address. For example, five trips filtered down to zero fall through to the empty state
        // below.
        if (tripList != null && tripList.trips != null) {
            final DwApplication app = (DwApplication) getActivity().getApplication();
            tripList = new TripList(app.getFilteredList(tripList.trips), tripList.tagMacAddress);
        }
        if (tripList == null || tripList.trips == null || tripList.trips.isEmpty()) {
            showEmptyState();
        } else {
            // pick the latest driver trip off the main thread, then show it
            final TripList trips = tripList;
            // Selection runs on Schedulers.io() and delivery switches back to the main thread,
            // because the result is used to update views.
            compositeDisposable.add(io.reactivex.Observable.just(trips).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .map(list -> findLatestDriverTrip(this, list))
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new TosTripVehicleConsumer(1, this),
                            new TosTripErrorConsumer(1, this),
                            io.reactivex.internal.functions.Functions.EMPTY_ACTION));
        }
    }

    /**
     * Returns the first trip, in the order of tripList.trips, that is COMPLETE, not tagOnly, and
     * has an effective label of DRIVER or DRIVER_NO_DISTRACTION; it returns null when none
     * qualifies. For example, given [in-progress, complete passenger, complete driver], it returns
     * the third entry.
     */
    public static ProcessedTripSummary findLatestDriverTrip(LatestTripCardManager latestTripCardManager, TripList tripList) {
        for (ProcessedTripSummary tripSummary : tripList.trips)
            if (tripSummary.tripState == TripState.COMPLETE && !tripSummary.tagOnly)
                if (latestTripCardManager.mModel.getTripManager().getEffectiveLabel(tripSummary) == UserTransportationMode.DRIVER
                        || latestTripCardManager.mModel.getTripManager().getEffectiveLabel(tripSummary) == UserTransportationMode.DRIVER_NO_DISTRACTION) {
                    return tripSummary;
                }
        return null;
    }

    /**
     * Static entry point taking the card as a parameter; any error simply shows the empty state.
     */
    public static void onTripListError(LatestTripCardManager latestTripCardManager, Throwable throwable) {
        latestTripCardManager.showEmptyState();
    }

    /**
     * Static entry point that routes a chosen summary through updateView, where a null summary
     * also yields the empty state.
     */
    public static void applyTripSummary(LatestTripCardManager latestTripCardManager, ProcessedTripSummary tripDetails) {
        latestTripCardManager.updateView(tripDetails);
    }
}
