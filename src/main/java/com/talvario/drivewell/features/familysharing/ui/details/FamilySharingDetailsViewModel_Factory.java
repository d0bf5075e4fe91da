/*
 * Creates FamilySharingDetailsViewModel instances that hold a FetchFamilySharingUserUseCase. Each
 * get() asks the stored provider for a use case and forwards it to newInstance, which calls the
 * view model constructor. As a result, every call yields a new view model.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

import javax.inject.Provider;

public final class FamilySharingDetailsViewModel_Factory implements Factory<FamilySharingDetailsViewModel> {
  /**
   * Kept as a Provider so the use case is obtained at each get() and not when the factory is
   * built.
   */
  private final Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider;

  public FamilySharingDetailsViewModel_Factory(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilySharingDetailsViewModel get() {
    return newInstance(fetchFSharingUseCaseProvider.get());
  }

  public static FamilySharingDetailsViewModel_Factory create(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    return new FamilySharingDetailsViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  public static FamilySharingDetailsViewModel newInstance(
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilySharingDetailsViewModel(fetchFSharingUseCase);
  }
}
