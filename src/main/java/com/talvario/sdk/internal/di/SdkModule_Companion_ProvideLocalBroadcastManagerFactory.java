/*
 * Resolves a Context and passes it to SdkModule.Companion.provideLocalBroadcastManager on each
 * get(), rejecting a null result.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
/**
 * Supplies the androidx.localbroadcastmanager.content.LocalBroadcastManager instance that SdkModule.Companion provides for a context.
 */
public final class SdkModule_Companion_ProvideLocalBroadcastManagerFactory implements Factory<LocalBroadcastManager> {
    /**
     * Written out as javax.inject.Provider because the imported androidx.localbroadcastmanager.content.LocalBroadcastManager already takes the simple name LocalBroadcastManager.
     */
    private final javax.inject.Provider<Context> contextProvider;

    public SdkModule_Companion_ProvideLocalBroadcastManagerFactory(javax.inject.Provider<Context> provider) {
        this.contextProvider = provider;
    }

    @Override
    public LocalBroadcastManager get() {
        // The context is fetched anew each time, so this factory holds no LocalBroadcastManager
        // between calls.
        return provideLocalBroadcastManager(this.contextProvider.get());
    }

    /**
     * Returns a new factory on each call; the wrapped Provider is kept as given and is not
     * resolved until get().
     */
    public static SdkModule_Companion_ProvideLocalBroadcastManagerFactory create(javax.inject.Provider<Context> provider) {
        return new SdkModule_Companion_ProvideLocalBroadcastManagerFactory(provider);
    }

    public static LocalBroadcastManager provideLocalBroadcastManager(Context context) {
        LocalBroadcastManager manager = SdkModule.Companion.provideLocalBroadcastManager(context);
        // A null from the module turns into a NullPointerException here, so callers of either
        // get() or the static method can rely on a non-null manager.
        dagger.internal.Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }
}
