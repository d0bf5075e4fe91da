/*
 * Holds two Dagger modules for FamilyInviteNewMembersViewModel: a binding to ViewModel and a
 * string key.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import androidx.lifecycle.ViewModel;

public final class FamilyInviteNewMembersViewModel_HiltModules {
  private FamilyInviteNewMembersViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FamilyInviteNewMembersViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key is a literal equal to the view model's fully qualified class name, so renaming or
      // moving the class does not change it.
      return "com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModel";
    }
  }
}
