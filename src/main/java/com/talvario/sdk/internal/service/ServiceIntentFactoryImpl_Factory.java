/*
 * Builds ServiceIntentFactoryImpl objects from a ServiceConfiguration. get() resolves the
 * configuration from its Provider and passes it to newInstance, which invokes the constructor.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import com.talvario.sdk.types.ServiceConfiguration;

import javax.inject.Provider;

public final class ServiceIntentFactoryImpl_Factory implements Factory<ServiceIntentFactoryImpl> {
  /**
   * This is typed as ServiceConfiguration, not the Configuration that ServiceStarterImpl_Factory
   * injects, so Dagger resolves the two through separate bindings.
   */
  private final Provider<ServiceConfiguration> configurationProvider;

  public ServiceIntentFactoryImpl_Factory(Provider<ServiceConfiguration> configurationProvider) {
    this.configurationProvider = configurationProvider;
  }

  @Override
  public ServiceIntentFactoryImpl get() {
    return newInstance(configurationProvider.get());
  }

  public static ServiceIntentFactoryImpl_Factory create(
      Provider<ServiceConfiguration> configurationProvider) {
    return new ServiceIntentFactoryImpl_Factory(configurationProvider);
  }

  public static ServiceIntentFactoryImpl newInstance(ServiceConfiguration configuration) {
    return new ServiceIntentFactoryImpl(configuration);
  }
}
