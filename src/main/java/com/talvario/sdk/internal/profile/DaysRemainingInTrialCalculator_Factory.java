/*
 * Builds DaysRemainingInTrialCalculator objects for Dagger. get() pulls a CoreProfileDataStore
 * from its Provider and hands it to the static newInstance, which calls the constructor.
 */
package com.talvario.sdk.internal.profile;

import dagger.internal.Factory;

import com.talvario.sdk.CoreProfileDataStore;

import javax.inject.Provider;

public final class DaysRemainingInTrialCalculator_Factory implements Factory<DaysRemainingInTrialCalculator> {
  private final Provider<CoreProfileDataStore> dataStoreProvider;

  public DaysRemainingInTrialCalculator_Factory(Provider<CoreProfileDataStore> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public DaysRemainingInTrialCalculator get() {
    // Asks the provider for a data store on every call, so whether several calculators share one
    // store depends only on how that provider is scoped.
    return newInstance(dataStoreProvider.get());
  }

  public static DaysRemainingInTrialCalculator_Factory create(
      Provider<CoreProfileDataStore> dataStoreProvider) {
    return new DaysRemainingInTrialCalculator_Factory(dataStoreProvider);
  }

  public static DaysRemainingInTrialCalculator newInstance(CoreProfileDataStore dataStore) {
    return new DaysRemainingInTrialCalculator(dataStore);
  }
}
