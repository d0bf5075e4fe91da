package com.talvario.drivewell.managers;

import android.content.Context;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.Observer;

import com.talvario.drivewell.groups.GroupManager;
import com.talvario.drivewell.types.ScoredVehicle;
import com.talvario.drivewell.types.ScoredVehicles;
import com.talvario.drivewell.util.PathBuilder;
import com.talvario.sdk.Model;
import com.talvario.sdk.PassThruRequester;
import com.google.gson.Gson;

import io.reactivex.disposables.Disposable;

import io.reactivex.internal.operators.observable.ObservableSubscribeOn;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.reflect.TypeToken;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Singleton that fetches the scored vehicles of the user.
 */
@SuppressWarnings("JavadocReference")
public class VehiclesManager {

    public static final String TAG = VehiclesManager.class.getSimpleName();
    private static VehiclesManager sInstance;
    private Model mModel;
    private Context mContext;
    private PassThruRequester mPassRequester;
    private Gson mGson;

    // kept so that a new request can dispose the previous one

    private Disposable mGetVehicleScoreDisposable = null;

    /**
     * Private VehicleManager creation, use {@link #getInstance(Model, Context)}.
     */
    private VehiclesManager(Model model, Context context) {
        this.mModel = model;
        // The application context is kept so the long-lived singleton holds no Activity.
        this.mContext = context.getApplicationContext();
        this.mPassRequester = new PassThruRequester(context);
        this.mGson = GroupManager.getGson();
    }

    /**
     * Creates a new VehicleManager sInstance if one doesn't exist. If it does exist, it will return the same one.
     */
    public static VehiclesManager getInstance(Model model, Context context) {
        // Later calls ignore their arguments and return the first instance.
        if (sInstance == null) {
            sInstance = new VehiclesManager(model, context);
        }
        return sInstance;
    }

    /**
     * Fetching all vehicles associated with the user. Non-empty vehicle lists are delivered to the given observer.
     */
    public synchronized void vehicles(Observer<List<ScoredVehicle>> resultReceiver) {

        boolean getProgressDisposable = mGetVehicleScoreDisposable != null;
        // Only one request runs at a time. Calling this again disposes the previous one, whose
        // observer then gets no further result.
        if (getProgressDisposable == true && mGetVehicleScoreDisposable.isDisposed() != true) { //dispose the previous request
            mGetVehicleScoreDisposable.dispose();
        }
        Observable<String> requestSource = mPassRequester.get(DataEndpoint.VEHICLES_SCORES.getBaseUrl(), (Map) null, (Map) null, true);
        Observable<Object> o = requestSource.subscribeOn(Schedulers.io()).map(this::parseVehicles);

        // Empty lists are filtered out, so the observer receives no value when the user has no
        // vehicles.
        Observable objectObservablev1 = o.filter(VehiclesManager::isNonEmptyVehicleList);

        objectObservablev1.observeOn(AndroidSchedulers.mainThread()).doOnSubscribe(this::storeScoreDisposable).subscribe(resultReceiver);
    }

    /**
     * Simple method run by the VehicleList Observable that checks if the fetched list of vehicles is empty or not.
     */
    private static boolean isNonEmptyVehicleList(Object vehicles) {
        @SuppressWarnings("unchecked")
        final ArrayList<ScoredVehicle> vehicles_ = (ArrayList<ScoredVehicle>) vehicles;
        return !vehicles_.isEmpty();
    }

    /**
     * Converts fetched list of vehicles from JSON to vehicles
     */
    private Object parseVehicles(Object cmtFetcherResponse) {
        String jsonString = (String) cmtFetcherResponse;
        ScoredVehicles vehicles = mGson.fromJson(jsonString, ScoredVehicles.class);
        return vehicles.vehicles;
    }

    public static void storeScoreDisposable(VehiclesManager manager, Object d) {
        manager.storeScoreDisposable(d);
    }

    private void storeScoreDisposable(Object d) {
        // Keeps the disposable handed in, so the next vehicles() call can dispose the running
        // request.
        mGetVehicleScoreDisposable = (Disposable) d;
    }

    /**
     * API endpoints used by the vehicles manager.
     */
    public enum DataEndpoint {

        /**
         * The result and item types are both ScoredVehicles.
         */
        VEHICLES_SCORES(
                "/mobile/v3/get_vehicle_scores",
                new TypeToken<ScoredVehicles>() { }.getType(),
                new TypeToken<ScoredVehicles>() { }.getType()
        );

        String baseUrl;
        Type resultType;
        Type itemType;

        DataEndpoint(String baseUrl, Type resultSegmentType, Type itemType) {
            this.baseUrl = baseUrl;
            this.resultType = resultSegmentType;
            this.itemType = itemType;
        }

        public String getBaseUrl() {
            return baseUrl;
        }

        public Type getResultSegmentType() {
            return resultType;
        }

        public Type getItemType() {
            return itemType;
        }

        public PathBuilder buildUrl() {
            return PathBuilder.make(baseUrl);
        }

        public String getUrlWithResource(int resource) {
            // The int becomes its decimal text, so 42 is appended as the path segment "42".
            return getUrlWithResource(resource + "");
        }

        public String getUrlWithResource(String resourceId) {
            return buildUrl().appendPathSegment("" + resourceId).build();
        }
    }

}
