/*
 * Base class for SDK managers that binds each manager to a Model and its application context,
 * tracks whether it is registered on the shared event bus, and gives subclasses guard checks, JSON
 * persistence in shared preferences and main-thread callback delivery. registerBus and
 * unregisterBus flip the flag that checkBusRegistered and checkThreads test, so a manager must
 * register before running code that checks it. Serialization uses the model's Gson, and a stored
 * value that no longer parses is deleted and read back as null.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;


import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.BusNotRegisteredException;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.NotMainThreadException;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

public abstract class AbstractManager {
    private static final String TAG = "AbstractManager";

    /**
     * Source of the Gson used for all JSON reads and writes and of the main handler used by
     * postCallback.
     */
    final Model model;
    final Context context;
    /**
     * Set only by registerBus and cleared only by unregisterBus, so repeated calls never register
     * or unregister the same manager twice.
     */
    boolean registered = false;

    public AbstractManager(Model model) {
        this.model = model;
        // Keeps the application context instead of the passed one so the manager does not hold a
        // shorter-lived context alive.
        this.context = model.getContext().getApplicationContext();
    }

    /**
     * Throw an exception if called from non-main thread.
     */
    public void checkMainThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CLog.w(TAG, "checkMainThread");
            throw new NotMainThreadException();
        }
    }

    public void checkBusRegistered() {
        if (!registered) {
            CLog.w(TAG, "checkBusRegistered");
            throw new BusNotRegisteredException();
        }
    }

    public void checkThreads() {
        // The main-thread check runs first, so an off-thread call throws NotMainThreadException
        // even when the bus is also unregistered.
        checkMainThread();
        checkBusRegistered();
    }

    public void registerBus() {
        if (!registered) {
            CLog.v(TAG, "registering bus");
            BusProvider.getInstance().register(this);
            registered = true;
        }
    }

    public void unregisterBus() {
        if (registered) {
            CLog.v(TAG, "unregistering bus");
            BusProvider.getInstance().unregister(this);
            registered = false;
        }
    }

    /** Called when the screen that owns the manager pauses; managers that hold data drop it here. */
    public void onPause() {
    }

    public Model getModel() {
        return model;
    }

    /**
     * Reads from the preferences that Sp.get returns; null and parse failures are handled by the
     * overload that takes SharedPreferences.
     */
    public <T> T loadFromJson(String tag, String k, Type t) {
        return loadFromJson(tag, Sp.get(), k, t);
    }

    public void saveToJson(String tag, String k, Object v, Type t) {
        SharedPreferences sp = Sp.get();
        SharedPreferences.Editor ed = sp.edit();
        saveToJson(tag, ed, k, v, t);
        // apply writes asynchronously, so readers of this preferences object see the value at once
        // while the disk write may finish later.
        ed.apply();
        CLog.v(tag, "put k=" + k);
    }

    public <T> T loadFromJson(String tag, SharedPreferences sp, String k, Type t) {
        String json = sp.getString(k, null);
        // A missing key returns null without calling Gson.
        if (json == null) {
            CLog.v(tag, "loadFromJson: no value");
            return null;
        }
        Gson gson = model.getGson();
        T value = null;
        try {
            // Unchecked cast: if t does not describe T, the ClassCastException appears at the
            // caller's assignment, not here; only JsonSyntaxException is caught, other Gson errors
            // reach the caller.
            value = (T)gson.fromJson(json, t);
            CLog.v(tag, "loadFromJson " + k);
        } catch (JsonSyntaxException e) {
            // couldn't parse the json, clear out the value
            CLog.e(tag, "Could not parse " + k);
            // Removing the bad entry means the next load sees no value instead of failing to parse
            // again.
            SharedPreferences.Editor e2 = sp.edit();
            e2.remove(k);
            e2.apply();
            CLog.v(tag, "loadFromJson: json error");
            return null;
        }
        return value;
    }

    public <T> void postCallback(final Callback<T> callback, final T value) {
        // A null callback silently drops the value.
        if (callback == null)
            return;
        // On the main thread the callback runs before postCallback returns; from any other thread
        // it is queued on the model's main handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.post(value);
        } else {
            getModel().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.post(value);
                }
            });
        }
    }

    /**
     * Only stages the string on the editor; the caller must apply or commit it, which lets several
     * values share one write.
     */
    public void saveToJson(String tag, SharedPreferences.Editor ed, String k, Object v, Type t) {
        Gson gson = model.getGson();
        String json = gson.toJson(v, t);
        ed.putString(k, json);
        CLog.v(tag, "put k=" + k);
    }
}
