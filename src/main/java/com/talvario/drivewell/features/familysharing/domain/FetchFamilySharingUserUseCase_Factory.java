/*
 * Builds FetchFamilySharingUserUseCase objects from a service provider. Each get() asks the
 * provider for a FamliySharingSDKService and passes it to newInstance, which calls the
 * constructor. A new use case is made per call, while whether the service is shared depends on the
 * provider's own scoping.
 */
package com.talvario.drivewell.features.familysharing.domain;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService;

import javax.inject.Provider;

public final class FetchFamilySharingUserUseCase_Factory implements Factory<FetchFamilySharingUserUseCase> {
  /**
   * Held as a Provider rather than as a service, so the service is resolved at each get() and not
   * when the factory is built.
   */
  private final Provider<FamliySharingSDKService> familySharingServiceProvider;

  public FetchFamilySharingUserUseCase_Factory(
      Provider<FamliySharingSDKService> familySharingServiceProvider) {
    this.familySharingServiceProvider = familySharingServiceProvider;
  }

  @Override
  public FetchFamilySharingUserUseCase get() {
    return newInstance(familySharingServiceProvider.get());
  }

  public static FetchFamilySharingUserUseCase_Factory create(
      Provider<FamliySharingSDKService> familySharingServiceProvider) {
    return new FetchFamilySharingUserUseCase_Factory(familySharingServiceProvider);
  }

  public static FetchFamilySharingUserUseCase newInstance(FamliySharingSDKService familySharingService) {
    return new FetchFamilySharingUserUseCase(familySharingService);
  }
}
