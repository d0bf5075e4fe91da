/*
 * Supplies the CoreProfileDataStore that SdkModule.Companion.provideCoreProfileDataStore builds
 * from a context, a SecretsProvider, SharedPreferences and a Configuration. All four are resolved
 * eagerly on each get() before the module is called, so a failure in any of them stops the store
 * from being built. Nothing is cached here, and each get() asks the module again.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import android.content.Context;
import android.content.SharedPreferences;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.security.SecretsProvider;
import com.talvario.sdk.types.Configuration;

import javax.inject.Provider;
public final class SdkModule_Companion_ProvideCoreProfileDataStoreFactory implements Factory<CoreProfileDataStore> {
    private final Provider<Configuration> configurationProvider;
    private final Provider<Context> contextProvider;
    /**
     * Holds a Provider of SecretsProvider, not a SecretsProvider itself; get() must resolve it
     * before use.
     */
    private final Provider<SecretsProvider> secretsProvider;
    private final Provider<SharedPreferences> sharedPreferencesProvider;

    public SdkModule_Companion_ProvideCoreProfileDataStoreFactory(Provider<Context> provider, Provider<SecretsProvider> provider2, Provider<SharedPreferences> provider3, Provider<Configuration> provider4) {
        this.contextProvider = provider;
        this.secretsProvider = provider2;
        this.sharedPreferencesProvider = provider3;
        this.configurationProvider = provider4;
    }

    @Override
    public CoreProfileDataStore get() {
        // Java evaluates arguments left to right, so the context is resolved first and the
        // configuration last; this order matches the module method's parameters.
        return provideCoreProfileDataStore(this.contextProvider.get(), this.secretsProvider.get(), this.sharedPreferencesProvider.get(), this.configurationProvider.get());
    }

    public static SdkModule_Companion_ProvideCoreProfileDataStoreFactory create(Provider<Context> provider, Provider<SecretsProvider> provider2, Provider<SharedPreferences> provider3, Provider<Configuration> provider4) {
        return new SdkModule_Companion_ProvideCoreProfileDataStoreFactory(provider, provider2, provider3, provider4);
    }

    public static CoreProfileDataStore provideCoreProfileDataStore(Context context, SecretsProvider secretsProvider2, SharedPreferences sharedPreferences, Configuration configuration) {
        CoreProfileDataStore store = SdkModule.Companion.provideCoreProfileDataStore(context, secretsProvider2, sharedPreferences, configuration);
        dagger.internal.Preconditions.checkNotNullFromProvides(store);
        return store;
    }
}
