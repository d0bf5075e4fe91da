/*
 * Builds FamilyInviteNewMembersViewModel instances for Dagger: the factory holds a provider for
 * the fetch-user use case, and on each get() it pulls one use case from that provider and passes
 * it to the view model constructor through newInstance.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase;

import javax.inject.Provider;

public final class FamilyInviteNewMembersViewModel_Factory implements Factory<FamilyInviteNewMembersViewModel> {
  private final Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider;

  public FamilyInviteNewMembersViewModel_Factory(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    this.fetchFSharingUseCaseProvider = fetchFSharingUseCaseProvider;
  }

  @Override
  public FamilyInviteNewMembersViewModel get() {
    // The provider is asked again on every call, so each view model gets whatever instance the
    // provider hands out at that moment.
    return newInstance(fetchFSharingUseCaseProvider.get());
  }

  public static FamilyInviteNewMembersViewModel_Factory create(
      Provider<FetchFamilySharingUserUseCase> fetchFSharingUseCaseProvider) {
    return new FamilyInviteNewMembersViewModel_Factory(fetchFSharingUseCaseProvider);
  }

  public static FamilyInviteNewMembersViewModel newInstance(
      FetchFamilySharingUserUseCase fetchFSharingUseCase) {
    return new FamilyInviteNewMembersViewModel(fetchFSharingUseCase);
  }
}
