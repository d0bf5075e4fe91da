/*
 * Keeps a per-vehicle map of driving plans in memory and in a JSON cache file, refreshes it from
 * the server, and tells registered DataSubscribers when a refresh round ends. Construction loads
 * the cached map and, for an authenticated user, asks for linked vehicles. Vehicle events on the
 * bus then store the vehicle list and start one GET per vehicle. Each response is parsed into the
 * map, the map is rewritten to the cache file, and the vehicle's id is marked as answered. Once
 * every requested id has an answer, the id sets are cleared and subscribers are notified.
 */
package com.talvario.drivewell.managers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvario.drivewell.R;
import com.talvario.drivewell.managers.models.VehicleDrivingPlan;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.util.ConfigUtils;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.AuthStateChange;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.Vehicles;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.squareup.otto.Subscribe;

/**
 * This class loads json data from a cached location and in a separate thread makes connections to the server for data. In the background
 * thread, it parses the response and saves it in a map and calls the update functions of subscriber list. It also subscribes for new vehicle data
 * from the SDK's bus.
 */
public class MileagePlansManager {
    private static final String TAG = "MileagePlansManager";
    /**
     * Guards every read and write of mUserVehiclePlans here; because it is public, outside code
     * touching the map can hold the same lock.
     */
    public static final Object MAP_LOCK = new Object();
    private static final String DRIVING_PLANS_BASE_URL = "/api/v1/vehicle_driving_plans/";
    private static final String VEHICLE_ID_KEY = "short_vehicle_id";
    private static final String MAX_AGE_PARAM_KEY = "max_age";
    /**
     * Shape of one server response: a ResultSegment whose results list holds the plans of a single
     * vehicle.
     */
    private static final Type DRIVING_PLANS_TYPE = new TypeToken<ResultSegment<VehicleDrivingPlan>>() {
    }.getType();
    /**
     * Shape of the cache file: plan lists keyed by short vehicle id, the same shape as
     * mUserVehiclePlans.
     */
    private static final Type VEHICLE_ID_DRIVING_PLANS_LIST_TYPE = new TypeToken<Map<Long, List<VehicleDrivingPlan>>>() {
    }.getType();
    private final List<Vehicle> mCachedVehicles = new ArrayList<>();
    private final Context mContext;
    private final List<DataSubscriber> mDataSubscribers = new ArrayList<>();
    private final Gson mGson;
    private final PassThruRequester mPassThruRequestor;
    /**
     * Keyed by short vehicle id and kept in insertion order; a new response for a vehicle replaces
     * its list rather than adding to it.
     */
    public Map<Long, List<VehicleDrivingPlan>> mUserVehiclePlans = new LinkedHashMap<>();
    /**
     * Holds the ids asked for in the current round, guarded by this instance's monitor. It is
     * compared with vehicleDataResponseSet, which gains an id on each answer, including empty or
     * failed ones.
     */
    private final Set<Long> vehicleDataRequestSet = new HashSet<>();
    private final Set<Long> vehicleDataResponseSet = new HashSet<>();


    public MileagePlansManager(Model model) {
        mContext = model.getContext();
        mPassThruRequestor = PassThruRequester.get(mContext);
        // The Subscriber is registered before loadCachedData so it can receive the vehicles event
        // that loadLinkedVehicles leads to; mGson must exist before loadCachedData parses with it.
        BusProvider.getInstance().register(new Subscriber());
        mGson = new Gson();
        loadCachedData(model);
        CLog.v(TAG, "MileagePlansManager init.");
    }

    private synchronized void getAllMileagePlans(List<Vehicle> vehicles) {
        // Both sets are cleared to start a fresh round, and every id is added before any request
        // goes out, so the completion check compares against the whole round. Duplicate ids give
        // one set entry but one request each.
        vehicleDataRequestSet.clear();
        vehicleDataResponseSet.clear();
        for (Vehicle vehicle : vehicles) {
            if (vehicle != null) {
                vehicleDataRequestSet.add(vehicle.shortVehicleId);
            }
        }
        CLog.d(TAG, "Requesting data for " + vehicleDataRequestSet.size() + " vehicles.");
        SharedPreferences.Editor editor = Sp.get().edit();
        for (Vehicle vehicle : vehicles) {
            if (vehicle != null) {
                getMileagePlanForVehicle(vehicle.shortVehicleId);
                // Saves the display name under the id as a string, which is the key
                // getVehicleNameById reads; the edits are applied once after the loop.
                editor.putString(String.valueOf(vehicle.shortVehicleId), getVehicleName(vehicle));
            }
        }
        editor.apply();
    }

    @SuppressLint("CheckResult")
    private void getMileagePlanForVehicle(final long vehicleId) {
        // The request runs on an RxJava io thread with no observeOn, so these callbacks, and any
        // subscriber notification they lead to, run off the main thread.
        String requestUrl = getMileageUrl(vehicleId);
        CLog.v(TAG, "Requesting mileage plan data for vehicle: " + vehicleId);
        mPassThruRequestor.request(PassThruRequester.REQUEST_METHOD.GET, requestUrl, null,
                null,
                null,
                true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(rawResponse -> {
                            // An empty body still counts as an answer, so one empty vehicle cannot
                            // hold the round open; no plans are stored for it.
                            if (TextUtils.isEmpty(rawResponse)) {
                                CLog.e(TAG, " raw response is empty or null");
                                synchronized (this) {
                                    vehicleDataResponseSet.add(vehicleId);
                                }
                                return;
                            }
                            // The success path only stores data and marks the id; the round check
                            // runs from the error and completion callbacks.
                            updateUserDrivingPlans(rawResponse, vehicleId);
                        }, error -> {
                            synchronized (this) {
                                vehicleDataResponseSet.add(vehicleId);
                            }
                            CLog.e(TAG, "Error when requesting mileage data for vehicle id " + vehicleId + " \n " + error.toString());
                            notifyIfBatchComplete();
                        }, () -> {
                            notifyIfBatchComplete();
                        }
                );
    }

    private void notifyIfBatchComplete() {
        boolean shouldUpdateSubs;
        synchronized (this) {
            // The size check matters because containsAll on an empty set is true. Example: if {7,
            // 9} is requested and only 7 has answered, 9 is missing and nothing happens. After 9
            // answers, both sets are cleared, so a later callback sees an empty response set and
            // does not notify again.
            shouldUpdateSubs = (vehicleDataResponseSet.size() != 0 && vehicleDataResponseSet.containsAll(vehicleDataRequestSet));
            if (shouldUpdateSubs) {
                vehicleDataRequestSet.clear();
                vehicleDataResponseSet.clear();
            }
        }
        // Subscribers are called after the lock is released, so response callbacks are not held
        // while they run.
        if (shouldUpdateSubs) {
            updateAllSubscribers();
        }
    }

    private String getMileageUrl(long vehicleId) {
        // Builds an ISO 8601 month duration; a config value of 6 gives "P6M". The integer resource
        // is passed as the default.
        String mileageRequestWindowValue = "P" + ConfigUtils.getConfigValue(
                mContext.getString(R.string.mobile_config_key_vehicle_plans_max_months_to_request),
                mContext.getResources().getInteger(R.integer.max_mileage_plans_to_request)) + "M"; //months duration

        return PathBuilder.make(DRIVING_PLANS_BASE_URL)
                .appendQueryParameter(VEHICLE_ID_KEY, String.valueOf(vehicleId))
                .appendQueryParameter(MAX_AGE_PARAM_KEY, mileageRequestWindowValue)
                .build();
    }

    private void getVehiclesResponseOnSuccess(final Vehicles vehicles) {
        // An empty or missing list still notifies subscribers, so they are not left waiting for a
        // round that never starts.
        if (vehicles.vehicles != null && vehicles.vehicles.size() > 0) {
            CLog.v(TAG, "getVehiclesResponseOnSuccess(..) for " + vehicles.vehicles.size() + " vehicles");
            addVehiclesFromBus(vehicles.vehicles);
        } else {
            updateAllSubscribers();
            CLog.e(TAG, "Vehicle's List size is 0/null from backend");
        }
    }

    private void updateAllSubscribers() {
        // Null entries are skipped. When reached from network callbacks, onDataChanged runs on an
        // io thread.
        for (int i = 0; i < mDataSubscribers.size(); i++) {
            DataSubscriber subscriber = mDataSubscribers.get(i);
            if (subscriber != null) {
                subscriber.onDataChanged();
            }
        }
    }

    private void updateCacheLayer() {
        String dataToSave;
        // Only the serialization holds MAP_LOCK; the file is written after the lock is released,
        // under the name loadCachedData reads.
        synchronized (MAP_LOCK) {
            dataToSave = mGson.toJson(mUserVehiclePlans);
        }
        if (!TextUtils.isEmpty(dataToSave)) {
            DataCacheManager.getDataCacheManagerInstance(mContext).saveJsonData(dataToSave, "mileage_data.json");
            CLog.v(TAG, "Vehicle driving plan received and updated locally");
        } else {
            CLog.d(TAG, "updateCacheLayer: data string in empty or null");
        }
    }

    private void updateUserDrivingPlans(String rawResponse, long vehicleId) {
        ResultSegment<VehicleDrivingPlan> responseObject = mGson.fromJson(rawResponse, DRIVING_PLANS_TYPE);
        List<VehicleDrivingPlan> vehicleDrivingPlans = responseObject.results;
        synchronized (MAP_LOCK) {
            // The plans are stored before the id is marked answered, so when the round completes
            // the map already holds this vehicle's plans.
            mUserVehiclePlans.put(vehicleId, vehicleDrivingPlans);
        }
        synchronized (this) {
            vehicleDataResponseSet.add(vehicleId);
        }
        // The whole map is rewritten to the cache file after each vehicle's response, not once per
        // round.
        updateCacheLayer();
    }


    public void addSubscriber(DataSubscriber newDataSubscriber) {
        // Duplicates are detected with equals, so adding the same subscriber twice has no effect.
        if (!mDataSubscribers.contains(newDataSubscriber)) {
            mDataSubscribers.add(newDataSubscriber);
        }
    }

    public void removeSubscriber(DataSubscriber dataSubscriber) {
        mDataSubscribers.remove(dataSubscriber);
    }

    /**
     * Called when this class receives a VehiclesResponse from SDK's bus.
     */
    public void addVehiclesFromBus(List<Vehicle> vehicles) {
        // An empty list keeps the previous vehicles, so plans are requested again for the old
        // list. If nothing is cached either, subscribers are only notified.
        if (!vehicles.isEmpty()) {
            mCachedVehicles.clear();
            mCachedVehicles.addAll(vehicles);
            CLog.v(TAG, "Cleared cached vehicle and re added them");
        }
        CLog.v(TAG, "Number of cached vehicle: " + mCachedVehicles.size());
        if (mCachedVehicles.size() > 0) {
            getAllMileagePlans(mCachedVehicles);
        } else {
            updateAllSubscribers();
        }
    }

    /**
     * Returns the cached list of the user's vehicles.
     */
    public synchronized List<Vehicle> getUserVehicles() {
        // Returns the internal list itself, which addVehiclesFromBus and deregistration clear and
        // refill in place.
        return mCachedVehicles;
    }

    public String getVehicleName(Vehicle vehicle) {
        // Falls back in order: the nickname, then "make model" when both are set, then the
        // vehicleId string. For example, no nickname with make "A" and model "B" gives "A B".
        if (!TextUtils.isEmpty(vehicle.nickname)) {
            return vehicle.nickname;
        } else if ((vehicle.make != null) && (vehicle.model != null)) {
            return vehicle.make + " " + vehicle.model;
        }
        return vehicle.vehicleId;
    }

    public String getVehicleNameById(Long vehicleId) {
        String vehicleName;
        try {
            // Reads the name saved by getAllMileagePlans; an id that was never saved gives
            // "Vehicle".
            vehicleName = Sp.get().getString(String.valueOf(vehicleId), "Vehicle");
        } catch (IllegalArgumentException e) {
            // As the log says, this is reached when the preferences are not set up yet; the
            // default name is returned instead.
            CLog.e(TAG, "SP not initialized and hence caught. This was expected at this point", e);
            vehicleName = "Vehicle";
        }
        return vehicleName;
    }

    /**
     * Loads the cached json data into memory
     */
    public void loadCachedData(Model model) {
        final DataCacheManager dataCacheManager = DataCacheManager.getDataCacheManagerInstance(mContext);
        String jsonData = dataCacheManager.readJsonData("mileage_data.json");
        try {
            // With no cached data, no vehicle load starts here, and the map stays empty until a
            // bus event starts a round.
            if (!TextUtils.isEmpty(jsonData)) {
                Map<Long, List<VehicleDrivingPlan>> vehicleDrivingPlanList = mGson.fromJson(jsonData,
                        VEHICLE_ID_DRIVING_PLANS_LIST_TYPE);
                synchronized (MAP_LOCK) {
                    // putAll merges into the existing map rather than replacing it.
                    mUserVehiclePlans.putAll(vehicleDrivingPlanList);
                }
                // Runs only after the cache parses; a parse error lands in the catch below, which
                // leaves the map as it was and skips the vehicle load.
                loadCachedVehicleData(model);
            }
        } catch (Exception ex) {
            CLog.e(TAG, "Error when loading: " + jsonData, ex);
        }
    }

    public void loadCachedVehicleData(Model model) {   // onAppLaunch get vehicle from VehicleTagsManager instead of requesting
        if (!model.isAuthenticated()) {
            CLog.e(TAG, " Request vehicle info using BUS ignored as user is un authenticated");
            return;
        }
        model.getVehicleTagsManager().loadLinkedVehicles(); //Note, bus event will trigger mileage data update.
        CLog.v(TAG, " Requesting cached vehicle info using loadLinkedVehicles()");
    }

    public class Subscriber {
        /**
         * Private, so only the outer class creates and registers it.
         */
        private Subscriber() {
        }

        @Subscribe
        public void onAuthStateChange(AuthStateChange state) {
            // Clears plans and vehicles in memory only; the cache file and the id sets are left as
            // they are.
            if (state == AuthStateChange.DEREGISTERED) {
                synchronized (MAP_LOCK) {
                    mUserVehiclePlans.clear();
                }
                mCachedVehicles.clear();
            }
        }

        /**
         * Requests mileage plans for vehicles when a trip change is triggered.
         *
         * @param tripList All current trips for this user.
         */
        @Subscribe
        public void onTripListChanged(TripList tripList) {
            // A round starts only for a non-empty trip list when vehicles are already cached;
            // trips that arrive before any vehicles are logged and ignored.
            if ((tripList != null) && (tripList.trips != null) && (tripList.trips.size() > 0)) {
                if (mCachedVehicles.size() > 0) {
                    CLog.v(TAG, "onTripListChanged, requesting mileage plan update.");
                    getAllMileagePlans(mCachedVehicles);
                } else {
                    CLog.i(TAG, "onTripListChanged(...) for mileage plans but vehicle size is 0.");
                }
            }
        }

        @Subscribe
        public void onVehiclesResponse(Vehicles vehicles) {
            CLog.d(TAG, "onVehiclesResponse received from SDK");
            // A response is handled if it succeeded or came from cache; only an unsuccessful,
            // uncached one is dropped.
            if (!vehicles.isSuccess && !vehicles.isCached()) {
                CLog.e(TAG, " User vehicle response is unsuccessful onVehiclesResponse");
            } else {
                getVehiclesResponseOnSuccess(vehicles);
            }
        }
    }
}
