/*
 * Supplies the FamilySharingDetailsViewModel key string as a Factory. The static provide() reads
 * KeyModule.provide() and throws NullPointerException on null, and get() delegates to it. Both
 * paths therefore yield the same checked value.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // Always returns the single instance held in InstanceHolder.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FamilySharingDetailsViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilySharingDetailsViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
