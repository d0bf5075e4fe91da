/*
 * Keeps trips and labels in three places: a stored trip-list JSON, an in-memory label map mirrored
 * to stored JSON, and the server. The server is reached only through the model's
 * PassThruRequester, on new threads. Pulls follow each page's "next" link, fetch each trip's
 * detail and store the list. Trips are then completed with vehicle and age before a TripList goes
 * to the bus through the main handler and to the callback. Label edits change the map under its
 * lock, save it at once and PATCH the label in the background, so the phone's copy can run ahead
 * of the server's.
 */
package com.talvario.sdk;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.Delay;
import com.talvario.sdk.types.ProcessedTripSummary;
import com.talvario.sdk.types.QueuedNetworkCallback;
import com.talvario.sdk.types.TripLabel;
import com.talvario.sdk.types.TripList;
import com.talvario.sdk.types.TripState;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.util.Sp;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * The user's trips and their labels: fetched from /api/v1/drives/ and /api/v1/drive_labels/,
 * kept on the phone, and posted on the bus as a TripList.
 */
public class TripManager extends AbstractManager {
    private static final String TAG = "TripManager";
    private static final String KEY_TRIP_LIST = "com.talvario.sdk.TRIP_LIST_JSON";
    private static final String KEY_TRIP_LABELS = "com.talvario.sdk.TRIP_LABELS_JSON";
    private static final String KEY_EFFECTIVE_DATE = "com.talvario.sdk.EFFECTIVE_DATE";
    /**
     * A TypeToken is needed because Gson must know the map's key and value types, which plain
     * Map.class does not carry.
     */
    private static final java.lang.reflect.Type LABELS_TYPE = new TypeToken<Map<String, TripLabel>>() {}.getType();

    /**
     * Keyed by drive id and guarded by synchronizing on the map itself, since pulls and edits run
     * on different threads.
     */
    private final Map<String, TripLabel> labels = new HashMap<>();

    public TripManager(Model model) {
        super(model);
        // Read at construction so getDriveLabel can answer before any pull; null means nothing was
        // stored.
        Map<String, TripLabel> stored = loadFromJson(TAG, KEY_TRIP_LABELS, LABELS_TYPE);
        if (stored != null) {
            labels.putAll(stored);
        }
    }

    /** Posts the stored trip list on the bus (from a worker thread). */
    public void loadTripList() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TripList list = loadStoredTripList();
                if (list != null) {
                    // With no stored list nothing is posted, so subscribers hear nothing rather
                    // than an empty list.
                    postOnMainThread(list);
                }
            }
        }, "loadTripList").start();
    }

    /** Gives the newest stored trip to the callback on the main thread, or null when there is none. */
    public void loadMostRecentTrip(final Callback<ProcessedTripSummary> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TripList list = loadStoredTripList();
                // Index 0 is the newest trip because pullTripList requests ordering=-drive_start.
                postCallback(callback, list != null && list.size() > 0 ? list.get(0) : null);
            }
        }, "loadMostRecentTrip").start();
    }

    /** Fetches the user's trips, newest first, stores them and posts them on the bus. */
    public void pullTripList(final Delay delay, final QueuedNetworkCallback<TripList> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                TripList result = new TripList();
                try {
                    PassThruRequester requester = model.getPassThruRequester();
                    long userId = UserManager.get(context).getUserID();
                    // -drive_start sorts newest first, which loadMostRecentTrip relies on.
                    String page = "/api/v1/drives/?user_id=" + userId + "&ordering=-drive_start";
                    while (page != null) {
                        JsonObject segment = JsonParser.parseString(requester.synchronousRequest(
                                PassThruRequester.REQUEST_METHOD.GET, page, null, null, null, false).response).getAsJsonObject();
                        for (JsonElement item : segment.getAsJsonArray("results")) {
                            // Each result carries only a detail link, so this costs one request
                            // per trip plus one per page; two pages of ten trips make 22 requests.
                            String detail = item.getAsJsonObject().getAsJsonObject("_links").get("detail").getAsString();
                            String body = requester.synchronousRequest(PassThruRequester.REQUEST_METHOD.GET, detail, null, null, null, false).response;
                            ProcessedTripSummary trip = model.getGson().fromJson(body, ProcessedTripSummary.class);
                            MapDataReader.store(context, trip.driveId, body);
                            // A detail without a state is treated as a finished trip.
                            if (trip.tripState == null) {
                                trip.tripState = TripState.COMPLETE;
                            }
                            result.trips.add(trip);
                        }
                        // A missing or JSON-null "next" ends the loop.
                        page = segment.has("next") && !segment.get("next").isJsonNull() ? segment.get("next").getAsString() : null;
                    }
                    result.httpCode = 200;
                    result.isSuccess = true;
                    // Stored before complete runs, so vehicle and age are worked out afresh on
                    // every load.
                    saveToJson(TAG, KEY_TRIP_LIST, result, TripList.class);
                    complete(result);
                } catch (Exception e) {
                    CLog.w(TAG, "pullTripList failed", e);
                    // A NetworkException keeps its HTTP code; any other failure, such as malformed
                    // JSON, becomes NETWORK_ERROR. isSuccess is not set to true, and trips
                    // gathered before the failure stay in the posted result but are not stored.
                    result.httpCode = e instanceof com.talvario.sdk.types.NetworkException
                            ? ((com.talvario.sdk.types.NetworkException) e).httpCode : AppServerAsyncTask.NETWORK_ERROR;
                }
                // Both success and failure reach the bus and then the callback.
                postOnMainThread(result);
                postCallback(callback, result);
            }
        }, "pullTripList").start();
    }

    /** The screens that show the trip list hear of it on the main thread, where they may touch their views. */
    private void postOnMainThread(final TripList list) {
        getModel().getMainHandler().post(new Runnable() {
            @Override
            public void run() {
                BusProvider.getInstance().post(list);
            }
        });
    }

    /** Fetches the user's trip labels and keeps them. */
    public void pullTripLabels(final Delay delay, final QueuedNetworkCallback<TripList> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    PassThruRequester requester = model.getPassThruRequester();
                    String page = "/api/v1/drive_labels/?page_size=200";
                    Map<String, TripLabel> fetched = new HashMap<>();
                    while (page != null) {
                        JsonObject segment = JsonParser.parseString(requester.synchronousRequest(
                                PassThruRequester.REQUEST_METHOD.GET, page, null, null, null, false).response).getAsJsonObject();
                        JsonArray results = segment.getAsJsonArray("results");
                        for (JsonElement item : results) {
                            TripLabel label = model.getGson().fromJson(item, TripLabel.class);
                            // A label id seen again on a later page replaces the earlier entry.
                            fetched.put(label.id, label);
                        }
                        page = segment.has("next") && !segment.get("next").isJsonNull() ? segment.get("next").getAsString() : null;
                    }
                    // Replaced as a whole under the lock, so readers never see a half-filled map
                    // and local labels absent from the server are dropped.
                    synchronized (labels) {
                        labels.clear();
                        labels.putAll(fetched);
                        // A copy is serialized, so the saved value is a snapshot of the map taken
                        // under the lock.
                        saveToJson(TAG, KEY_TRIP_LABELS, new HashMap<>(labels), LABELS_TYPE);
                    }
                    // The callback gets the stored trip list, not the labels, and gets null when
                    // no list is stored.
                    postCallback(callback, loadStoredTripList());
                } catch (Exception e) {
                    CLog.w(TAG, "pullTripLabels failed", e);
                    TripList failed = new TripList();
                    failed.httpCode = e instanceof com.talvario.sdk.types.NetworkException
                            ? ((com.talvario.sdk.types.NetworkException) e).httpCode : AppServerAsyncTask.NETWORK_ERROR;
                    postCallback(callback, failed);
                }
            }
        }, "pullTripLabels").start();
    }

    /** The user's label of the trip, or null when they never labelled it. */
    public TripLabel getDriveLabel(String driveId) {
        synchronized (labels) {
            return labels.get(driveId);
        }
    }

    /**
     * How the user travelled on the trip: their own label when they gave one, else the server's
     * classification, else driver.
     */
    public UserTransportationMode getEffectiveLabel(ProcessedTripSummary trip) {
        TripLabel label = getDriveLabel(trip.driveId);
        // A label with no mode, for example one that only marks business use, falls through to the
        // trip's own fields.
        if (label != null && label.userTransportationMode != null) {
            return label.userTransportationMode;
        }
        if (trip.userTransportationMode != null) {
            return trip.userTransportationMode;
        }
        // The user's mode comes first, then the trip's userTransportationMode, then its
        // classification, and DRIVER only when all three are null.
        return trip.classificationLabel != null ? trip.classificationLabel : UserTransportationMode.DRIVER;
    }

    public void setUserTransportationMode(String driveId, UserTransportationMode mode) {
        setUserTransportationMode(Collections.singletonList(driveId), mode);
    }

    /** Labels the trips with how the user travelled, here and on the server. */
    public void setUserTransportationMode(Collection<String> driveIds, UserTransportationMode mode) {
        for (String driveId : driveIds) {
            // Creates and keeps an empty label when the drive has none.
            TripLabel label = labelFor(driveId);
            label.userTransportationMode = mode;
            // Each drive is saved and sent on its own, so n ids give n saves and n PATCH requests.
            pushLabel(label);
        }
    }

    /** Marks the trip as a business or private trip, with the user's note. */
    public void setBusinessPrivateMode(String driveId, boolean business, String businessNote) {
        TripLabel label = labelFor(driveId);
        label.business = business;
        label.businessNote = businessNote;
        pushLabel(label);
    }

    /** Keeps the date from which the user's trips count (the profile's effective date). */
    public void setEffectiveDate(Date effectiveDate) {
        // Stored as epoch milliseconds.
        Sp.get().edit().putLong(KEY_EFFECTIVE_DATE, effectiveDate.getTime()).apply();
    }

    public Date getEffectiveDate() {
        SharedPreferences sp = Sp.get();
        // The contains check tells an unset date, returned as null, from a stored value of 0.
        return sp.contains(KEY_EFFECTIVE_DATE) ? new Date(sp.getLong(KEY_EFFECTIVE_DATE, 0L)) : null;
    }

    private TripList loadStoredTripList() {
        TripList list = loadFromJson(TAG, KEY_TRIP_LIST, TripList.class);
        if (list != null) {
            complete(list);
        }
        return list;
    }

    /** Fills in what the stored JSON does not carry: each trip's vehicle and age in days. */
    private void complete(TripList list) {
        List<Vehicle> vehicles = VehicleDb.get(context).getCachedVehicles();
        long now = System.currentTimeMillis();
        for (ProcessedTripSummary trip : list.trips) {
            for (Vehicle vehicle : vehicles) {
                // Matches either the vehicle's long id or its short id as text; when several
                // vehicles match, the last one wins.
                if (trip.vehicleId != null && (trip.vehicleId.equals(vehicle.vehicleId)
                        || trip.vehicleId.equals(String.valueOf(vehicle.shortVehicleId)))) {
                    trip.vehicle = vehicle;
                }
            }
            // A trip without an end ages from its start.
            DateTimePosition ended = trip.end != null ? trip.end : trip.start;
            // toDays rounds down: a trip that ended 36 hours ago gives 1. With no timestamp it
            // gives 0.
            trip.daysAgo = ended == null || ended.ts == null ? 0 : (int) TimeUnit.MILLISECONDS.toDays(now - ended.ts.getTime());
        }
    }

    private TripLabel labelFor(String driveId) {
        synchronized (labels) {
            TripLabel label = labels.get(driveId);
            if (label == null) {
                label = new TripLabel(driveId);
                labels.put(driveId, label);
            }
            return label;
        }
    }

    private void pushLabel(final TripLabel label) {
        synchronized (labels) {
            // Saved locally before sending, so the label is kept even if the PATCH fails.
            saveToJson(TAG, KEY_TRIP_LABELS, new HashMap<>(labels), LABELS_TYPE);
        }
        // Serialized on the caller's thread, so later edits to this label are not part of this
        // request.
        final String body = model.getGson().toJson(label);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    model.getPassThruRequester().synchronousRequest(PassThruRequester.REQUEST_METHOD.PATCH,
                            "/api/v1/drive_labels/" + label.id + "/", null, null, body, false);
                } catch (Exception e) {
                    // A failed send is only logged and not retried; the label stays local until
                    // another edit sends it again.
                    CLog.w(TAG, "label of " + label.id + " not sent", e);
                }
            }
        }, "pushLabel").start();
    }
}
