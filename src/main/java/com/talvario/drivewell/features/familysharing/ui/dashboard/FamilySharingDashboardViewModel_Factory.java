/*
 * Creates FamilySharingDashboardViewModel instances from two providers, a preferences DataStore
 * and a FetchFamilySharingUserUseCase. Each get() resolves both providers afresh and passes the
 * results to newInstance, which calls the constructor. create() builds the factory, and
 * newInstance builds a view model without going through providers.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard;

import dagger.internal.Factory;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

import javax.inject.Provider;

public final class FamilySharingDashboardViewModel_Factory implements Factory<FamilySharingDashboardViewModel> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  private final Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider;

  public FamilySharingDashboardViewModel_Factory(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    this.dataStoreProvider = dataStoreProvider;
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilySharingDashboardViewModel get() {
    // dataStoreProvider.get() runs before fetchFSharingUseCaseProvider.get(), because Java
    // evaluates arguments left to right. This order matches newInstance's parameters.
    return newInstance(dataStoreProvider.get(), fetchFSharingUseCaseProvider.get());
  }

  public static FamilySharingDashboardViewModel_Factory create(
      Provider<DataStore<Preferences>> dataStoreProvider,
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    return new FamilySharingDashboardViewModel_Factory(dataStoreProvider, fetchFSharingUseCaseProvider);
  }

  public static FamilySharingDashboardViewModel newInstance(DataStore<Preferences> dataStore,
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilySharingDashboardViewModel(dataStore, fetchFSharingUseCase);
  }
}
