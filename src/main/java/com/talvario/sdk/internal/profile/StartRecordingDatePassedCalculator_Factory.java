/*
 * Builds StartRecordingDatePassedCalculator objects whose only dependency is a
 * CoreProfileDataStore. get() resolves the store from its Provider and passes it to newInstance,
 * and create() wraps a provider in a new factory.
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import com.talvario.sdk.CoreProfileDataStore;

import javax.inject.Provider;

public final class StartRecordingDatePassedCalculator_Factory implements Factory<StartRecordingDatePassedCalculator> {
  private final Provider<CoreProfileDataStore> dataStoreProvider;

  public StartRecordingDatePassedCalculator_Factory(
      Provider<CoreProfileDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public StartRecordingDatePassedCalculator get() {
    return newInstance(dataStoreProvider.get());
  }

  public static StartRecordingDatePassedCalculator_Factory create(
      Provider<CoreProfileDataStore> dataStoreProvider) {
    return new StartRecordingDatePassedCalculator_Factory(dataStoreProvider);
  }

  public static StartRecordingDatePassedCalculator newInstance(
      CoreProfileDataStore dataStore) {
    // Makes a new calculator on each call, and no instance is cached here.
    return new StartRecordingDatePassedCalculator(dataStore);
  }
}
