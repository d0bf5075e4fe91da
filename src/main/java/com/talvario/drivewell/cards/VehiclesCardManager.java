/*
 * A dashboard card that lists the user's vehicles, each with its name and rounded score.
 * createView disables the card, wires a tap to open the vehicles screen and subscribes an observer
 * to VehiclesManager. Each list the observer receives is passed to showVehicles, which hides the
 * card below a configured vehicle count and otherwise rebuilds one row per scored vehicle. Title
 * views are kept by vehicle id so that updateTitle can rename rows later without rebuilding them.
 * Names come from mVehicles, which has to be set before any lookup.
 */
package com.talvario.drivewell.cards;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import io.reactivex.Observer;

import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.VehiclesManager;
import com.talvario.drivewell.types.ScoredVehicle;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.Utils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.VehicleDb;
import com.talvario.sdk.types.Vehicle;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;

public class VehiclesCardManager extends DashboardCardManager {

    private static final String TAG = "VehiclesCardManager";
    /**
     * Vehicle id to the title view of its row, filled by showVehicles; a later row for the same id
     * overwrites the entry.
     */
    HashMap<String, TextView> map = new HashMap<>();
    /**
     * Vehicles that names are looked up in; showVehicles sets it from the VehicleDb cache and
     * updateTitle replaces it.
     */
    List<Vehicle> mVehicles;
    private Resources resource;
    private LinearLayout mVehiclesContainer;

    /**
     * Each emitted list rebuilds the card; errors are only logged, and subscription and completion
     * are ignored.
     */
    private Observer<List<ScoredVehicle>> vehiclesObserver = new Observer<List<ScoredVehicle>>() {
        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(List<ScoredVehicle> scoredVehicles) {
            showVehicles(scoredVehicles);
        }

        @Override
        public void onError(Throwable e) {
            CLog.e(TAG, e.getMessage());
        }

        @Override
        public void onComplete() {

        }
    };


    public VehiclesCardManager() {
        super(R.layout.dashboard_vehicles_card);
    }

    private void showVehicles(List<ScoredVehicle> scoredVehicles) {
        Context ctx = getActivity();
        Resources activityResources = ctx.getResources();
        // Minimum number of scored vehicles for the card to show, read from mobile config under
        // the key string, with the integer resource as fallback.
        int configValue = ConfigUtils.getConfigValue(
                ctx.getResources().getString(R.string.mobile_config_key_number_of_vehicles_to_show_vehicle_score_card),
                ctx.getResources().getInteger(R.integer.min_vehicles_for_vehicle_scores_card));
        // With a minimum of 2, one scored vehicle sets the card to GONE, while two or more show
        // it.
        if (scoredVehicles.size() >= configValue) {
            getView().setVisibility(View.VISIBLE);

            // Rows from the previous emission are dropped, so each emission rebuilds the list
            // rather than appending to it.
            mVehiclesContainer.removeAllViews();

            // createView left the card disabled; it is enabled only once a large enough list
            // arrives.
            setEnable(true);

            int[] colors = activityResources.getIntArray(R.array.vehicle_item_colors);
            TypedArray icons = activityResources.obtainTypedArray(R.array.vehicle_item_icons);
            int colorsSize = colors.length;
            // The cache is read again on each emission, before the loop looks up names in it.
            mVehicles = VehicleDb.get(mActivity).getCachedVehicles();
            for (int i = 0; i < scoredVehicles.size(); i++) {
                View vehicleItemView = mInflater.inflate(R.layout.item_vehicle, mVehiclesContainer, false);
                TextView vehicleTitle = vehicleItemView.findViewById(R.id.vehicle_title);
                ImageView vehicleImage = vehicleItemView.findViewById(R.id.vehicle_image);
                TextView vehicleScore = vehicleItemView.findViewById(R.id.vehicle_score);

                // bind vehicle data to the views
                ScoredVehicle scoredVehicle = scoredVehicles.get(i);
                vehicleTitle.setText(getVehicleNameIfAvailable(scoredVehicle.vehicle_id));
                // A null score shows "--"; otherwise the score is rounded, so 87.5 shows as 88.
                vehicleScore.setText(scoredVehicle.score == null ? "--" :  String.valueOf(Math.round(scoredVehicle.score)));

                // Color and icon cycle with the row index: with 4 colors, row i=5 uses k=1;
                // getResourceId gives -1 if the icon array has no entry at k.
                int k = i % colorsSize;
                vehicleTitle.setTextColor(colors[k]);
                vehicleImage.setImageResource(icons.getResourceId(k, -1));
                map.put(scoredVehicle.vehicle_id, vehicleItemView.findViewById(R.id.vehicle_title));
                mVehiclesContainer.addView(vehicleItemView);
            }

            // The TypedArray is recycled only after the loop, because every row reads from it.
            icons.recycle();
        } else {
            getView().setVisibility(View.GONE);
        }
    }

    @Override
    public View createView() {
        super.createView();
        // The card stays disabled until showVehicles receives enough vehicles.
        setEnable(false);
        resource = mActivity.getResources();
        View cardView = getCardView();
        TextView myVehiclesTextView = mCardView.findViewById(R.id.latest_trip_title);
        myVehiclesTextView.setTypeface(myVehiclesTextView.getTypeface(), Typeface.BOLD);

        mVehiclesContainer = cardView.findViewById(R.id.vehiclesContainer);
        // A tap on the card opens the vehicles screen.
        cardView.setOnClickListener(v -> mActivity.showFragment("VehiclesFragment"));

        // Rows are filled later, when the observer receives a list.
        VehiclesManager.getInstance(mModel, mActivity).vehicles(vehiclesObserver);

        return cardView;
    }

    /**
     * a method to fetch vehicle name.
     *
     * @param vehicleId vehicle id to search
     * @return the vehicle name if the vehicle is found, or the vehicle id if it has no name;
     * an empty string if the vehicle is not found
     */
    public String getVehicleNameIfAvailable(String vehicleId) {
        // Stays empty when no cached vehicle has a matching id.
        String name = ""; //default to empty string
        for (Vehicle vehicle : mVehicles) {
            if (vehicle != null && vehicle.vehicleId != null) {
                if (vehicle.vehicleId.equals(vehicleId)) {
                    String vehicleName = Utils.getVehicleName(vehicle);
                    // If Utils gives no name, the id itself is shown.
                    name = vehicleName != null ? vehicleName : vehicleId;
                    break;
                }
            }
        }
        return name;
    }

    /**
     * Replaces the lookup list and rewrites every tracked title; null ids are skipped.
     */
    public void updateTitle(List<Vehicle> v) {
        mVehicles = v;
        for (String s : map.keySet()) {
            if(s!=null) {
                map.get(s).setText(getVehicleNameIfAvailable(s));
            }
        }
    }
}
