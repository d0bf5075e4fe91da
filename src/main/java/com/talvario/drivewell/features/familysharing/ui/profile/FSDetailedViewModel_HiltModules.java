/*
 * Holds two Dagger modules for FSDetailedViewModel: BindsModule maps it to ViewModel, and
 * KeyModule returns its key.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import androidx.lifecycle.ViewModel;

public final class FSDetailedViewModel_HiltModules {
  private FSDetailedViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body; Dagger reads the signature as the binding.
     */
    public abstract ViewModel binds(FSDetailedViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.profile.FSDetailedViewModel";
    }
  }
}
