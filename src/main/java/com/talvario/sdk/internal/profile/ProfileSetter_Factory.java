/*
 * Creates ProfileSetter objects from a CoreProfileDataStore and a Configuration. get() pulls one
 * value from each Provider and forwards them to newInstance, which calls the constructor with the
 * data store first.
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import com.talvario.sdk.CoreProfileDataStore;
import com.talvario.sdk.types.Configuration;

import javax.inject.Provider;

public final class ProfileSetter_Factory implements Factory<ProfileSetter> {
  private final Provider<CoreProfileDataStore> dataStoreProvider;

  private final Provider<Configuration> configurationProvider;

  public ProfileSetter_Factory(Provider<CoreProfileDataStore> dataStoreProvider,
      Provider<Configuration> configurationProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ProfileSetter get() {
    // Both providers are queried on every call, so each ProfileSetter gets whatever instances the
    // providers hand out at that moment.
    return newInstance(dataStoreProvider.get(), configurationProvider.get());
  }

  public static ProfileSetter_Factory create(Provider<CoreProfileDataStore> dataStoreProvider,
      Provider<Configuration> configurationProvider) {
    return new ProfileSetter_Factory(dataStoreProvider, configurationProvider);
  }

  public static ProfileSetter newInstance(CoreProfileDataStore dataStore,
      Configuration configuration) {
    return new ProfileSetter(dataStore, configuration);
  }
}
