/*
 * Pairs two holders for FamilySharingDetailsViewModel: an abstract binding that presents it as a
 * ViewModel, and a key source that returns the class's fully qualified name as a string.
 */
package com.talvario.drivewell.features.familysharing.ui.details;

import androidx.lifecycle.ViewModel;

public final class FamilySharingDetailsViewModel_HiltModules {
  private FamilySharingDetailsViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilySharingDetailsViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel";
    }
  }
}
