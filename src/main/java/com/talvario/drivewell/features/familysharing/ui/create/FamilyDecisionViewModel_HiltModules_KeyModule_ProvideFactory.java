/*
 * Serves the FamilyDecisionViewModel key string as a Factory. create() always returns the one
 * instance kept in InstanceHolder. get() and the static provide() both read KeyModule.provide()
 * and throw NullPointerException if the key is null.
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FamilyDecisionViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  /**
   * The shared instance lives in a nested holder class, so it is built only when create() first
   * touches it.
   */
  public static final class InstanceHolder {
    private static final FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyDecisionViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {}
  }
}
