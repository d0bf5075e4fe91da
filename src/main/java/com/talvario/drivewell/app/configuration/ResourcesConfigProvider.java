/*
 * Serves a fixed client configuration built from Android resource values, under the
 * embedded-company config type. Callers fill it through chainable add methods, each of which reads
 * a resource once and stores it in the in-memory JSONClientConfiguration. Every read path, sync or
 * callback, returns that same object, and saving is refused. Subclasses can pre-populate keys by
 * overriding addDefaultKeys, which the constructor calls.
 */
package com.talvario.drivewell.app.configuration;

import android.content.Context;

import com.talvario.sdk.CLog;

import io.reactivex.disposables.Disposable;

import io.reactivex.functions.Consumer;

public class ResourcesConfigProvider implements ConfigProvider {

    public static final String TAG = "ResourcesConfigProvider";
    Context mContext;
    JSONClientConfiguration mConfiguration;


    public ResourcesConfigProvider(Context context) {
        mContext = context;
        mConfiguration = new JSONClientConfiguration(ConfigType.EMBEDDED_COMPANY_CONFIG, 0L);
        // An override runs inside the constructor, before any subclass field initializers, so it
        // can rely only on mContext and mConfiguration.
        addDefaultKeys();
    }

    /**
     * Empty hook for subclasses to register the resources they always need.
     */
    public void addDefaultKeys() {
    }

    /**
     * Keys by the full resource name, in the form "package:bool/entry". An unknown id makes the
     * resources lookup throw Resources.NotFoundException.
     */
    public ResourcesConfigProvider addBoolean(int resId) {
        return addBoolean(resId, mContext.getResources().getResourceName(resId));
    }

    public ResourcesConfigProvider addInteger(int resId) {
        return addInteger(resId, mContext.getResources().getResourceName(resId));
    }

    public ResourcesConfigProvider addString(int resId) {
        return addString(resId, mContext.getResources().getResourceName(resId));
    }

    /**
     * The value is read once, at the time of the call. Later resource changes such as
     * configuration changes are not reflected.
     */
    public ResourcesConfigProvider addBoolean(int resId, String name) {
        mConfiguration.putBoolean(name, mContext.getResources().getBoolean(resId));
        return this;
    }

    public ResourcesConfigProvider addInteger(int resId, String name) {
        mConfiguration.putInt(name, mContext.getResources().getInteger(resId));
        return this;
    }

    public ResourcesConfigProvider addString(int resId, String name) {
        mConfiguration.putString(name, mContext.getString(resId));
        return this;
    }

    @Override
    public boolean saveConfiguration(ClientConfiguration conf) {
        // Always false, so callers can tell the configuration was not persisted.
        return false; // resources are pretty much immutable
    }

    @Override
    public ClientConfiguration getCachedConfiguration() {
        return mConfiguration;
    }

    @Override
    public boolean fetchIsSafeForMainthread() {
        // True because fetching only hands back the in-memory object.
        return true;
    }

    @Override
    public Disposable fetchConfiguration(Consumer<ClientConfiguration> success, Consumer<Throwable> error) {
        try {
            success.accept(mConfiguration);
        }
        catch (Exception ex) {
            if (error != null) {
                try {
                    error.accept(ex);
                }
                catch (Throwable t) {
                    CLog.e(TAG, t.getMessage(), t);
                }
            }
        }
        return null;
    }

    @Override
    public ClientConfiguration fetchConfiguration() {
        return mConfiguration;
    }
}
