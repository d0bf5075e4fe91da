/*
 * Provides NoOpForegroundServiceLauncher objects, which need no dependencies. create() returns one
 * shared factory from InstanceHolder, while get() and newInstance still build a new launcher on
 * each call.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

public final class NoOpForegroundServiceLauncher_Factory implements Factory<NoOpForegroundServiceLauncher> {
  @Override
  public NoOpForegroundServiceLauncher get() {
    return newInstance();
  }

  public static NoOpForegroundServiceLauncher_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static NoOpForegroundServiceLauncher newInstance() {
    return new NoOpForegroundServiceLauncher();
  }

  public static final class InstanceHolder {
    /**
     * Initialised on first use of InstanceHolder, under the JVM's class-initialisation locking.
     */
    private static final NoOpForegroundServiceLauncher_Factory INSTANCE = new NoOpForegroundServiceLauncher_Factory();

    public static NoOpForegroundServiceLauncher_Factory getInstance() {
      return INSTANCE;
    }
  }
}
