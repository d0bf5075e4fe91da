/*
 * Groups two holders tied to FamilyDecisionViewModel: an abstract binding that exposes it as a
 * ViewModel, and a key source that returns its fully qualified class name as a string.
 */
package com.talvario.drivewell.features.familysharing.ui.create;

import androidx.lifecycle.ViewModel;

public final class FamilyDecisionViewModel_HiltModules {
  private FamilyDecisionViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilyDecisionViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionViewModel";
    }
  }
}
