/*
 * Creates FamilyJoinViewModel objects for Dagger by taking a fetch-user use case from the stored
 * provider and handing it to the constructor.
 */
package com.talvario.drivewell.features.familysharing.ui.join;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

import javax.inject.Provider;

public final class FamilyJoinViewModel_Factory implements Factory<FamilyJoinViewModel> {
  private final Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider;

  public FamilyJoinViewModel_Factory(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilyJoinViewModel get() {
    // Each call makes a new view model and a fresh request to the provider.
    return newInstance(fetchFSharingUseCaseProvider.get());
  }

  public static FamilyJoinViewModel_Factory create(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    return new FamilyJoinViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  /**
   * A static path that skips the provider, for callers that already hold a use case.
   */
  public static FamilyJoinViewModel newInstance(FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilyJoinViewModel(fetchFSharingUseCase);
  }
}
