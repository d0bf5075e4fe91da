/*
 * Holds Dagger modules for FSMapViewModel: an abstract ViewModel binding and a provider of its
 * string key.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import androidx.lifecycle.ViewModel;

public final class FSMapViewModel_HiltModules {
  private FSMapViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(FSMapViewModel vm);
  }

  public static final class KeyModule {
    /**
     * The private constructor means the class only carries the static provide() method.
     */
    private KeyModule() {
    }

    public static String provide() {
      return "com.talvario.drivewell.features.familysharing.ui.profile.FSMapViewModel";
    }
  }
}
