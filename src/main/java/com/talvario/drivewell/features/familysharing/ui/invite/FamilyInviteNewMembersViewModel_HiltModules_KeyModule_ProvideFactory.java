/*
 * Supplies the invite view model's string key to Dagger from one shared, stateless factory; get()
 * and provide() both read KeyModule.provide() and reject null.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class is initialised only on the first create(), so the single instance is built
    // lazily.
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    String key = FamilyInviteNewMembersViewModel_HiltModules.KeyModule.provide();
    Preconditions.checkNotNullFromProvides(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new FamilyInviteNewMembersViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
