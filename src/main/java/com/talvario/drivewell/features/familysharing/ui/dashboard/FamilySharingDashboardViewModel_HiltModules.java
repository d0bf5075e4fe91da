/*
 * Groups two holders tied to FamilySharingDashboardViewModel: an abstract method that binds it as
 * a ViewModel, and a key source that returns the class's fully qualified name as a plain string.
 */
package com.talvario.drivewell.features.familysharing.ui.dashboard;

import androidx.lifecycle.ViewModel;

public final class FamilySharingDashboardViewModel_HiltModules {
  private FamilySharingDashboardViewModel_HiltModules() {}

  public abstract static class BindsModule {
    private BindsModule() {}

    public abstract ViewModel binds(FamilySharingDashboardViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {}

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.dashboard.FamilySharingDashboardViewModel";
    }
  }
}
