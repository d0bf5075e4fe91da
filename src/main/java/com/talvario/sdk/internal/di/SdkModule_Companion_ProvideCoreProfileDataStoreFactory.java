package com.talvario.sdk.internal.di;

import a8.c_2;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;

import n8.a_2;

/**
 * Supplies the CoreProfileDataStore that SdkModule.Companion builds from a context, secrets,
 * shared preferences and configuration.
 */
public final class SdkModule_Companion_ProvideCoreProfileDataStoreFactory implements c_2<CoreProfileDataStore> {
    private final a_2<Configuration> configurationProvider;
    private final a_2<Context> contextProvider;
    private final a_2<SecretsProvider> secretsProvider;
    private final a_2<SharedPreferences> sharedPreferencesProvider;

    /**
     * The parameter order is context, secrets, preferences, configuration, which differs from the
     * field declaration order. create() and get() both depend on this positional order.
     */
    public SdkModule_Companion_ProvideCoreProfileDataStoreFactory(a_2<Context> provider, a_2<SecretsProvider> provider2, a_2<SharedPreferences> provider3, a_2<Configuration> provider4) {
        this.contextProvider = provider;
        this.secretsProvider = provider2;
        this.sharedPreferencesProvider = provider3;
        this.configurationProvider = provider4;
    }

    @Override
    public CoreProfileDataStore get() {
        // All four providers are resolved on every call, before SdkModule.Companion is reached. No
        // store is cached here.
        return provideCoreProfileDataStore(this.contextProvider.get(), this.secretsProvider.get(), this.sharedPreferencesProvider.get(), this.configurationProvider.get());
    }

    public static SdkModule_Companion_ProvideCoreProfileDataStoreFactory create(a_2<Context> provider, a_2<SecretsProvider> provider2, a_2<SharedPreferences> provider3, a_2<Configuration> provider4) {
        return new SdkModule_Companion_ProvideCoreProfileDataStoreFactory(provider, provider2, provider3, provider4);
    }

    public static CoreProfileDataStore provideCoreProfileDataStore(Context context, SecretsProvider secretsProvider2, SharedPreferences sharedPreferences, Configuration configuration) {
        CoreProfileDataStore store = SdkModule.Companion.provideCoreProfileDataStore(context, secretsProvider2, sharedPreferences, configuration);
        z3.a_2.C(store);
        return store;
    }
}
