/*
 * Dagger factory for the Preferences DataStore. Each get takes the app Context from its provider
 * and passes it to DataStoreModule.providePreferenceDataStore, and create builds the factory
 * around that provider. The static method can also be called directly. If the module returns null,
 * checkNotNullFromProvides throws at once instead of handing null to the injected class.
 */
package com.talvario.drivewell.common.di;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreModule_ProvidePreferenceDataStoreFactory implements Factory<DataStore<Preferences>> {
    private final Provider<Context> appContextProvider;

    public DataStoreModule_ProvidePreferenceDataStoreFactory(Provider<Context> appContextProvider) {
        this.appContextProvider = appContextProvider;
    }

    @Override
    public DataStore<Preferences> get() {
        return providePreferenceDataStore(appContextProvider.get());
    }

    public static DataStoreModule_ProvidePreferenceDataStoreFactory create(Provider<Context> appContextProvider) {
        return new DataStoreModule_ProvidePreferenceDataStoreFactory(appContextProvider);
    }

    public static DataStore<Preferences> providePreferenceDataStore(Context appContext) {
        return Preconditions.checkNotNullFromProvides(DataStoreModule.INSTANCE.providePreferenceDataStore(appContext));
    }
}
