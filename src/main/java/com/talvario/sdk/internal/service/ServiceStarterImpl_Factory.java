/*
 * Creates ServiceStarterImpl objects from an Android Context, a Configuration and a
 * ServiceIntentFactory. get() resolves the three Providers and hands them, in that order, to
 * newInstance, which calls the constructor. create() wraps the providers in a new factory.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import android.content.Context;

import com.talvario.sdk.types.Configuration;

import javax.inject.Provider;

public final class ServiceStarterImpl_Factory implements Factory<ServiceStarterImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<Configuration> configurationProvider;

  /**
   * Requested through the ServiceIntentFactory interface, so ServiceIntentFactoryImpl is used here
   * only if a binding maps the interface to it.
   */
  private final Provider<ServiceIntentFactory> serviceIntentFactoryProvider;

  public ServiceStarterImpl_Factory(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<ServiceIntentFactory> serviceIntentFactoryProvider) {
    this.contextProvider = contextProvider;
    this.configurationProvider = configurationProvider;
    this.serviceIntentFactoryProvider = serviceIntentFactoryProvider;
  }

  @Override
  public ServiceStarterImpl get() {
    // A new starter is built on each call, and every provider is queried again.
    return newInstance(contextProvider.get(), configurationProvider.get(), serviceIntentFactoryProvider.get());
  }

  public static ServiceStarterImpl_Factory create(Provider<Context> contextProvider,
      Provider<Configuration> configurationProvider,
      Provider<ServiceIntentFactory> serviceIntentFactoryProvider) {
    return new ServiceStarterImpl_Factory(contextProvider, configurationProvider, serviceIntentFactoryProvider);
  }

  public static ServiceStarterImpl newInstance(Context context, Configuration configuration,
      ServiceIntentFactory serviceIntentFactory) {
    return new ServiceStarterImpl(context, configuration, serviceIntentFactory);
  }
}
