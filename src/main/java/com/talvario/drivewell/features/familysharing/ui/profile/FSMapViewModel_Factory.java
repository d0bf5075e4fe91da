/*
 * Creates FSMapViewModel objects, which need no dependencies, so the factory has no fields and
 * create() hands out one shared instance.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import dagger.internal.Factory;

public final class FSMapViewModel_Factory implements Factory<FSMapViewModel> {
  @Override
  public FSMapViewModel get() {
    // Still makes a new view model on each call.
    return newInstance();
  }

  public static FSMapViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FSMapViewModel newInstance() {
    return new FSMapViewModel();
  }

  public static final class InstanceHolder {
    private static final FSMapViewModel_Factory INSTANCE = new FSMapViewModel_Factory();

    private InstanceHolder() {
    }
  }
}
