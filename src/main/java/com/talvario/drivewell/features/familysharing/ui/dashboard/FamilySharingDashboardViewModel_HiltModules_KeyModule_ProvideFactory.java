/*
 * Exposes the FamilySharingDashboardViewModel key string through a Factory. create() hands back
 * one shared instance. get() and the static provide() both take the string from
 * KeyModule.provide() and check that it is not null.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FamilySharingDashboardViewModel_HiltModules.KeyModule.provide();
    // Throws NullPointerException for a null key.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilySharingDashboardViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
