/*
 * Supplies the FamliySharingSDKService on request by delegating to a FamilySharingModule instance
 * and rejecting a null result. get() and the static provideFamilySharingService share one path, so
 * instance callers and static callers get the same null check.
 */
package com.talvario.drivewell.features.familysharing.di;

import dagger.internal.Factory;

import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService;

import dagger.internal.Preconditions;

public final class FamilySharingModule_ProvideFamilySharingServiceFactory implements Factory<FamliySharingSDKService> {
  private final FamilySharingModule module;

  public FamilySharingModule_ProvideFamilySharingServiceFactory(FamilySharingModule module) {
    this.module = module;
  }

  @Override
  public FamliySharingSDKService get() {
    return provideFamilySharingService(module);
  }

  public static FamilySharingModule_ProvideFamilySharingServiceFactory create(
      FamilySharingModule module) {
    return new FamilySharingModule_ProvideFamilySharingServiceFactory(module);
  }

  public static FamliySharingSDKService provideFamilySharingService(FamilySharingModule instance) {
    FamliySharingSDKService service = instance.provideFamilySharingService();
    // Throws NullPointerException if the module method returns null, so callers never receive a
    // null service.
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }
}
