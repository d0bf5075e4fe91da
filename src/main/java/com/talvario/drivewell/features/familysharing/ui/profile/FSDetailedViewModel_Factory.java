/*
 * Makes FSDetailedViewModel instances for Dagger from a provider of the fetch-user use case,
 * resolving that use case only when get() runs.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

import javax.inject.Provider;

public final class FSDetailedViewModel_Factory implements Factory<FSDetailedViewModel> {
  /**
   * Stored as a provider rather than a use case, so no use case is fetched when the factory is
   * built.
   */
  private final Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider;

  public FSDetailedViewModel_Factory(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FSDetailedViewModel get() {
    return newInstance(fetchFSharingUseCaseProvider.get());
  }

  public static FSDetailedViewModel_Factory create(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    return new FSDetailedViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  /**
   * Constructs the view model directly, with no provider.
   */
  public static FSDetailedViewModel newInstance(FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FSDetailedViewModel(fetchFSharingUseCase);
  }
}
