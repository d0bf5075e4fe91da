/*
 * Dagger factory with no inputs that returns the Dispatchers produced by
 * CoroutineModule.INSTANCE.provideDispatchers, checked against null. create returns one shared
 * factory from InstanceHolder instead of building a new one.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.sdk.util.Dispatchers;

import dagger.internal.Preconditions;
public final class CoroutineModule_ProvideDispatchersFactory implements Factory<Dispatchers> {
  @Override
  public Dispatchers get() {
    return provideDispatchers();
  }

  public static CoroutineModule_ProvideDispatchersFactory create() {
    return InstanceHolder.instance();
  }

  public static Dispatchers provideDispatchers() {
    Dispatchers dispatchers = CoroutineModule.INSTANCE.provideDispatchers();
    Preconditions.checkNotNull(dispatchers);
    return dispatchers;
  }

  /**
   * The nested holder builds the shared factory when the class is first initialized, which the JVM
   * does once, so every caller of instance() gets the same object.
   */
  public static final class InstanceHolder {
    private static final CoroutineModule_ProvideDispatchersFactory INSTANCE = new CoroutineModule_ProvideDispatchersFactory();

    public static CoroutineModule_ProvideDispatchersFactory instance() {
      return INSTANCE;
    }
  }
}
