/*
 * Gives Dagger FSMapViewModel's key from one lazily created, stateless factory; get() forwards to
 * the static provide().
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FSMapViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FSMapViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    // Reads the literal class-name key from KeyModule, then checks that it is not null before
    // returning, so a null never reaches the caller.
    String key = FSMapViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FSMapViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FSMapViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
