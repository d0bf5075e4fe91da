/*
 * Returns the join view model's string key through a single lazily built factory; both the
 * instance get() and the static provide() delegate to KeyModule.provide().
 */
package com.talvario.drivewell.features.familysharing.ui.join;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FamilyJoinViewModel_HiltModules.KeyModule.provide();
    // Fails at once with an error if the key came back null, rather than passing null onward.
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyJoinViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
