/*
 * Base for managers tied to a Model: onStart and onStop register and unregister the instance on
 * the event bus, tracked by mIsBusRegistered, and checkState lets subclasses require the main
 * thread and a registered bus. It also delivers callback results on the UI thread and stores
 * objects as JSON strings in SharedPreferences using the Model's Gson.
 */
package com.talvario.drivewell.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;


import com.talvario.sdk.CLog;
import com.talvario.sdk.Model;
import com.talvario.sdk.bus.BusProvider;
import com.talvario.sdk.types.BusNotRegisteredException;
import com.talvario.sdk.types.Callback;
import com.talvario.sdk.types.NotMainThreadException;
import com.talvario.sdk.util.Sp;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.lang.reflect.Type;

abstract public class AbstractManager {
    private static final String TAG = "AbstractManager";
    final Model mModel;
    final Context mContext;
    boolean mIsBusRegistered;

    public AbstractManager(Model model) {
        mIsBusRegistered = false;
        mModel = model;
        // Stores the application context of the model's context rather than that context itself.
        mContext = model.getContext().getApplicationContext();
    }

    /**
     * Throws from construction or onStop until the next onStart.
     */
    public void checkBusRegistered() {
        if (!mIsBusRegistered) {
            CLog.w(TAG, "checkBusRegistered");
            throw new BusNotRegisteredException();
        }
    }

    public void checkMainThread() {
        // Looper instances are compared, so a background thread with its own Looper still fails.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            CLog.w(TAG, "checkMainThread");
            throw new NotMainThreadException();
        }
    }

    public void checkState() {
        checkMainThread();
        checkBusRegistered();
    }

    public Model getModel() {
        return mModel;
    }

    public <T> T loadFromJson(String tag, String key, Type type) {
        SharedPreferences sp = Sp.get();
        return loadFromJson(tag, sp, key, type);
    }

    public void onStart() {
        // The flag makes repeated onStart or onStop calls no-ops.
        if (!mIsBusRegistered) {
            CLog.v(TAG, "registering bus");
            BusProvider.getInstance().register(this);
            mIsBusRegistered = true;
        }
    }

    public void onStop() {
        if (mIsBusRegistered) {
            CLog.v(TAG, "unregistering bus");
            BusProvider.getInstance().unregister(this);
            mIsBusRegistered = false;
        }
    }

    public <T> void postToUiThread(final Callback<T> callback, final T result) {
        if (callback == null) {
            return;
        }
        // On the main thread the callback runs at once, before this method returns; otherwise it
        // is queued on the Model's main handler and runs later.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.post(result);
        } else {
            getModel().getMainHandler().post(new Runnable() {
                @Override
                public void run() {
                    callback.post(result);
                }
            });
        }
    }

    public void saveToJson(final String tag, final String key, final Object value, final Type type) {
        SharedPreferences sp = Sp.get();
        SharedPreferences.Editor ed = sp.edit();
        saveToJson(tag, ed, key, value, type);
        ed.apply();
        CLog.v(tag, "put k=" + key);
    }

    /**
     * A missing key returns null. JSON that fails to parse is removed from the preferences, so
     * later loads return null instead of failing again; this call also returns null.
     */
    public <T> T loadFromJson(String tag, SharedPreferences sp, String key, Type type) {
        T result = null;
        String json = sp.getString(key, null);

        if (json == null) {
            CLog.v(tag, "loadFromJson: no value");
            return null;
        }
        Gson gson = mModel.getGson();

        try {
            result = gson.fromJson(json, type);
            CLog.v(tag, "loadFromJson " + key);
        } catch (JsonSyntaxException ex) {
            CLog.e(tag, "Could not parse " + key);
            SharedPreferences.Editor ed = sp.edit();
            ed.remove(key);
            ed.apply();
            CLog.v(tag, "loadFromJson: json error");
        }

        return result;
    }

    /**
     * Only writes into the editor; the caller must apply or commit it, as the other saveToJson
     * does.
     */
    public void saveToJson(final String tag, final SharedPreferences.Editor ed, final String key, final Object value, final Type type) {
        Gson gson = mModel.getGson();
        ed.putString(key, gson.toJson(value, type));
        CLog.v(tag, "put k=" + key);
    }
}
