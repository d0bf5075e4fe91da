/*
 * Holds Dagger modules for FamilyJoinViewModel: an abstract binding to ViewModel and a key
 * provider.
 */
package com.talvario.drivewell.features.familysharing.ui.join;

import androidx.lifecycle.ViewModel;

public final class FamilyJoinViewModel_HiltModules {
  private FamilyJoinViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FamilyJoinViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      // The key equals the join view model's fully qualified class name.
      return "com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModel";
    }
  }
}
