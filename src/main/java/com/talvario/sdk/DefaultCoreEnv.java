/*
 * The configuration and the filter engine are fetched from Sdk.core() on every call, so those two
 * getters need the SDK set up. The context, internal configuration, network and both preference
 * files come from the held context alone.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.Sp;

/**
 * The environment of the running SDK: its context, configurations, network and filter engine.
 */
public class DefaultCoreEnv implements CoreEnv {
    /**
     * A preferences file of its own, separate from the one Sp.get returns, so its values outlive a
     * logout.
     */
    private static final String PERSISTED_PREFS = "com.talvario.sdk.PERSISTED";
    private final Context context;

    public DefaultCoreEnv(Context context) {
        // The application context is kept when there is one, so singletons built from it do not
        // hold an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public Configuration getConfiguration() {
        return Sdk.core().getConfiguration();
    }

    @Override
    public InternalConfiguration getInternalConfiguration() {
        return InternalConfiguration.get(context);
    }

    @Override
    public ConnectionManager getConnectionManager() {
        return ConnectionManager.get(context);
    }

    @Override
    public FilterEngineInterface getFilterEngine() {
        return Sdk.core().getFilterEngine();
    }

    @Override
    public SharedPreferences getSp() {
        return Sp.get(context);
    }

    @Override
    public SharedPreferences getPersistedSp() {
        return context.getSharedPreferences(PERSISTED_PREFS, Context.MODE_PRIVATE);
    }
}
