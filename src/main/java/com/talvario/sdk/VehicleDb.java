/*
 * Keeps one JSON list of vehicles in a private SharedPreferences file and serves it back, either
 * at once or through an Rx observer. One shared instance, built from the application context,
 * serves the whole process. saveVehicles overwrites the whole list. getCachedVehicles decodes it
 * again on each call, getVehicle searches that decoded list by tag MAC, and clearAll empties the
 * file.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.util.GsonHelper;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's vehicles as last received from the server, kept on the phone.
 */
public class VehicleDb {
    private static final String PREFS = "com.talvario.sdk.VEHICLES";
    private static final String KEY_VEHICLES = "vehicles_json";
    /**
     * The TypeToken keeps the generic element type, so Gson builds Vehicle objects instead of
     * generic maps for each array entry.
     */
    private static final Type LIST_TYPE = new TypeToken<List<Vehicle>>() {}.getType();
    private static VehicleDb instance;

    private final SharedPreferences prefs;

    private VehicleDb(Context context) {
        // The application context keeps the shared instance from holding on to whichever Activity
        // or Service first called get.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Created on the first call only; later calls ignore the context they pass.
     */
    public static synchronized VehicleDb get(Context context) {
        if (instance == null) {
            instance = new VehicleDb(context);
        }
        return instance;
    }

    public synchronized List<Vehicle> getCachedVehicles() {
        String json = prefs.getString(KEY_VEHICLES, null);
        if (json == null) {
            // Nothing saved yet, or cleared by clearAll: an empty list is returned instead of
            // null.
            return Collections.emptyList();
        }
        List<Vehicle> vehicles = GsonHelper.getGson().fromJson(json, LIST_TYPE);
        // Gson gives null when the stored text decodes to nothing, so callers still get an empty
        // list.
        return vehicles == null ? Collections.<Vehicle>emptyList() : vehicles;
    }

    /** Reads the stored vehicles off the main thread and gives them to the observer on it. */
    public void getCachedVehicles(Observer<List<Vehicle>> observer) {
        // The read runs on the io scheduler, and the observer gets onNext then onComplete on the
        // main thread, or onError if decoding throws.
        Single.fromCallable(this::getCachedVehicles)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .toObservable()
                .subscribe(observer);
    }

    public synchronized void saveVehicles(List<Vehicle> vehicles) {
        // A null list is stored as an empty array, so a later read gets an empty list from Gson.
        prefs.edit().putString(KEY_VEHICLES, GsonHelper.getGson().toJson(vehicles == null ? new ArrayList<Vehicle>() : vehicles, LIST_TYPE)).apply();
    }

    /** The vehicle the tag with this MAC address is linked to, or null. */
    public Vehicle getVehicle(String tagMacAddress) {
        if (tagMacAddress == null) {
            return null;
        }
        // The match ignores case by upper-casing both sides in Locale.US, so "aa:bb" finds
        // "AA:BB". The first match wins.
        for (Vehicle vehicle : getCachedVehicles()) {
            if (vehicle.tagMacAddress != null && vehicle.tagMacAddress.toUpperCase(Locale.US).equals(tagMacAddress.toUpperCase(Locale.US))) {
                return vehicle;
            }
        }
        return null;
    }

    public synchronized void clearAll() {
        // Removes every key in this preferences file, not just the vehicles entry.
        prefs.edit().clear().apply();
    }
}
