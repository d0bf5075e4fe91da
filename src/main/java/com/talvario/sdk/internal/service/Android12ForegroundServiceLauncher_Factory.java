/*
 * Assembles Android12ForegroundServiceLauncher objects from seven dependencies: an Android
 * Context, a ForegroundServiceUnblocker, a ServiceStarter, InternalConfigExtensions, a
 * ServiceIntentFactory, Dispatchers and a TimeProvider. get() resolves each Provider in
 * constructor order and forwards the values to newInstance, which builds the launcher. create()
 * only stores the providers, so no dependency is resolved until get() is called.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import android.content.Context;

import com.talvario.sdk.InternalConfigExtensions;
import com.talvario.sdk.internal.util.TimeProvider;
import com.talvario.sdk.util.Dispatchers;

import javax.inject.Provider;

public final class Android12ForegroundServiceLauncher_Factory implements Factory<Android12ForegroundServiceLauncher> {
  private final Provider<Context> contextProvider;

  /**
   * The field is declared by the interface type, so the Dagger binding chooses the concrete
   * unblocker, not this factory.
   */
  private final Provider<ForegroundServiceUnblocker> unblockerProvider;

  private final Provider<ServiceStarter> serviceStarterProvider;

  private final Provider<InternalConfigExtensions> internalConfigExtensionsProvider;

  private final Provider<ServiceIntentFactory> serviceIntentFactoryProvider;

  /**
   * Because Dispatchers and TimeProvider arrive as dependencies, callers of newInstance can pass
   * substitute dispatchers and a substitute clock, for example in tests.
   */
  private final Provider<Dispatchers> dispatchersProvider;

  private final Provider<TimeProvider> timeProviderProvider;

  public Android12ForegroundServiceLauncher_Factory(Provider<Context> contextProvider,
      Provider<ForegroundServiceUnblocker> unblockerProvider,
      Provider<ServiceStarter> serviceStarterProvider,
      Provider<InternalConfigExtensions> internalConfigExtensionsProvider,
      Provider<ServiceIntentFactory> serviceIntentFactoryProvider,
      Provider<Dispatchers> dispatchersProvider, Provider<TimeProvider> timeProviderProvider) {
    this.contextProvider = contextProvider;
    this.unblockerProvider = unblockerProvider;
    this.serviceStarterProvider = serviceStarterProvider;
    this.internalConfigExtensionsProvider = internalConfigExtensionsProvider;
    this.serviceIntentFactoryProvider = serviceIntentFactoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.timeProviderProvider = timeProviderProvider;
  }

  @Override
  public Android12ForegroundServiceLauncher get() {
    // Each call resolves all seven providers and constructs a new launcher. Whether collaborators
    // such as the ServiceStarter are shared between launchers depends only on how those providers
    // are scoped.
    return newInstance(contextProvider.get(), unblockerProvider.get(), serviceStarterProvider.get(), internalConfigExtensionsProvider.get(), serviceIntentFactoryProvider.get(), dispatchersProvider.get(), timeProviderProvider.get());
  }

  public static Android12ForegroundServiceLauncher_Factory create(Provider<Context> contextProvider,
      Provider<ForegroundServiceUnblocker> unblockerProvider,
      Provider<ServiceStarter> serviceStarterProvider,
      Provider<InternalConfigExtensions> internalConfigExtensionsProvider,
      Provider<ServiceIntentFactory> serviceIntentFactoryProvider,
      Provider<Dispatchers> dispatchersProvider, Provider<TimeProvider> timeProviderProvider) {
    return new Android12ForegroundServiceLauncher_Factory(contextProvider, unblockerProvider, serviceStarterProvider, internalConfigExtensionsProvider, serviceIntentFactoryProvider, dispatchersProvider, timeProviderProvider);
  }

  /**
   * Parameter order mirrors the constructor: context comes first and timeProvider last, matching
   * the field order above.
   */
  public static Android12ForegroundServiceLauncher newInstance(Context context,
      ForegroundServiceUnblocker unblocker, ServiceStarter serviceStarter,
      InternalConfigExtensions internalConfigExtensions,
      ServiceIntentFactory serviceIntentFactory, Dispatchers dispatchers, TimeProvider timeProvider) {
    return new Android12ForegroundServiceLauncher(context, unblocker, serviceStarter, internalConfigExtensions, serviceIntentFactory, dispatchers, timeProvider);
  }
}
