/*
 * Dagger factory with no inputs that returns the CoroutineScope from
 * CoroutineModule.INSTANCE.provideGlobalScope and throws through Preconditions.checkNotNull if
 * that scope is null.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Preconditions;
public final class CoroutineModule_ProvideGlobalScopeFactory implements Factory<CoroutineScope> {
  @Override
  public CoroutineScope get() {
    return provideGlobalScope();
  }

  /**
   * Returns the single instance kept by InstanceHolder, which class initialization creates on
   * first use, so repeated create calls share one factory.
   */
  public static CoroutineModule_ProvideGlobalScopeFactory create() {
    return InstanceHolder.instance();
  }

  public static CoroutineScope provideGlobalScope() {
    CoroutineScope scope = CoroutineModule.INSTANCE.provideGlobalScope();
    Preconditions.checkNotNull(scope);
    return scope;
  }

  public static final class InstanceHolder {
    private static final CoroutineModule_ProvideGlobalScopeFactory INSTANCE = new CoroutineModule_ProvideGlobalScopeFactory();

    public static CoroutineModule_ProvideGlobalScopeFactory instance() {
      return INSTANCE;
    }
  }
}
