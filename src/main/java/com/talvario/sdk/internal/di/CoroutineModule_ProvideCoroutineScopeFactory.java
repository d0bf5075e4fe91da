/*
 * Dagger factory that produces a CoroutineScope by passing a Dispatchers instance from its
 * provider to CoroutineModule.INSTANCE.provideCoroutineScope. The static provideCoroutineScope
 * rejects a null result through Preconditions.checkNotNull, which throws instead of returning
 * null.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.sdk.util.Dispatchers;

import kotlinx.coroutines.CoroutineScope;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class CoroutineModule_ProvideCoroutineScopeFactory implements Factory<CoroutineScope> {
  private final Provider<Dispatchers> dispatchersProvider;

  public CoroutineModule_ProvideCoroutineScopeFactory(Provider<Dispatchers> dispatchersProvider) {
    this.dispatchersProvider = dispatchersProvider;
  }

  @Override
  public CoroutineScope get() {
    // Each call resolves Dispatchers again and asks the module for a scope; no scope is kept here.
    return provideCoroutineScope(dispatchersProvider.get());
  }

  public static CoroutineModule_ProvideCoroutineScopeFactory create(
      Provider<Dispatchers> dispatchersProvider) {
    return new CoroutineModule_ProvideCoroutineScopeFactory(dispatchersProvider);
  }

  public static CoroutineScope provideCoroutineScope(Dispatchers dispatchers) {
    CoroutineScope scope = CoroutineModule.INSTANCE.provideCoroutineScope(dispatchers);
    Preconditions.checkNotNull(scope);
    return scope;
  }
}
