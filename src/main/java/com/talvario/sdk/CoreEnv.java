package com.talvario.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.internal.engine.FilterEngineInterface;
import com.talvario.sdk.types.Configuration;

/**
 * What the SDK's recording and tag parts need from their surroundings.
 */
public interface CoreEnv {
    Context getContext();

    Configuration getConfiguration();

    InternalConfiguration getInternalConfiguration();

    ConnectionManager getConnectionManager();

    FilterEngineInterface getFilterEngine();

    /** The SDK's preferences, cleared when the user logs out. */
    SharedPreferences getSp();

    /** Preferences that outlive a logout. */
    SharedPreferences getPersistedSp();
}
