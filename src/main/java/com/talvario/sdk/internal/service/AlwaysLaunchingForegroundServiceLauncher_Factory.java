/*
 * Supplies AlwaysLaunchingForegroundServiceLauncher objects built around a ServiceStarter. get()
 * fetches the starter from its Provider and passes it to newInstance, which calls the constructor.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AlwaysLaunchingForegroundServiceLauncher_Factory implements Factory<AlwaysLaunchingForegroundServiceLauncher> {
  private final Provider<ServiceStarter> serviceStarterProvider;

  public AlwaysLaunchingForegroundServiceLauncher_Factory(
      Provider<ServiceStarter> serviceStarterProvider) {
    this.serviceStarterProvider = serviceStarterProvider;
  }

  @Override
  public AlwaysLaunchingForegroundServiceLauncher get() {
    // Unlike the Android 12 launcher factory, this one wires in no context, clock or dispatchers;
    // the ServiceStarter is the only collaborator.
    return newInstance(serviceStarterProvider.get());
  }

  public static AlwaysLaunchingForegroundServiceLauncher_Factory create(
      Provider<ServiceStarter> serviceStarterProvider) {
    return new AlwaysLaunchingForegroundServiceLauncher_Factory(serviceStarterProvider);
  }

  public static AlwaysLaunchingForegroundServiceLauncher newInstance(
      ServiceStarter serviceStarter) {
    return new AlwaysLaunchingForegroundServiceLauncher(serviceStarter);
  }
}
