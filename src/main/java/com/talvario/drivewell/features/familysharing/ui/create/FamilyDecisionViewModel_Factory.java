/*
 * Creates FamilyDecisionViewModel instances wired with a FetchFamilySharingUserUseCase. get()
 * pulls a use case from the stored provider on every call and hands it to newInstance, so each new
 * view model gets whatever the provider yields at that moment. create() builds the factory and
 * newInstance() builds a view model directly without a provider.
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

import javax.inject.Provider;

public final class FamilyDecisionViewModel_Factory implements Factory<FamilyDecisionViewModel> {
  private final Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider;

  public FamilyDecisionViewModel_Factory(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilyDecisionViewModel get() {
    return newInstance(fetchFSharingUseCaseProvider.get());
  }

  public static FamilyDecisionViewModel_Factory create(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    return new FamilyDecisionViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  public static FamilyDecisionViewModel newInstance(
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilyDecisionViewModel(fetchFSharingUseCase);
  }
}
