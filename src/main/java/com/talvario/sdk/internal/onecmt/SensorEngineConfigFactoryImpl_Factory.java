/*
 * Dagger factory for SensorEngineConfigFactoryImpl that combines the service configuration, the
 * internal config extensions and the feature flags. create stores three providers without
 * resolving them. get() takes one value from each and forwards them to newInstance, which runs the
 * constructor. No instance is kept, so each get() produces a separate object.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
import com.talvario.sdk.InternalConfigExtensions;
import com.talvario.sdk.internal.featureflags.FeatureFlags;
import com.talvario.sdk.types.ServiceConfiguration;

import javax.inject.Provider;
public final class SensorEngineConfigFactoryImpl_Factory implements Factory<SensorEngineConfigFactoryImpl> {
  /**
   * Each field holds a provider, so resolution is deferred until get() and repeated on every call.
   */
  private final Provider<ServiceConfiguration> configurationProvider;

  private final Provider<InternalConfigExtensions> extensionsProvider;

  private final Provider<FeatureFlags> flagsProvider;

  public SensorEngineConfigFactoryImpl_Factory(Provider<ServiceConfiguration> configurationProvider,
      Provider<InternalConfigExtensions> extensionsProvider,
      Provider<FeatureFlags> flagsProvider) {
    this.configurationProvider = configurationProvider;
    this.extensionsProvider = extensionsProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public SensorEngineConfigFactoryImpl get() {
    // Resolution follows the constructor order: configuration, then extensions, then flags.
    return newInstance(configurationProvider.get(), extensionsProvider.get(), flagsProvider.get());
  }

  public static SensorEngineConfigFactoryImpl_Factory create(
      Provider<ServiceConfiguration> configurationProvider,
      Provider<InternalConfigExtensions> extensionsProvider,
      Provider<FeatureFlags> flagsProvider) {
    return new SensorEngineConfigFactoryImpl_Factory(configurationProvider, extensionsProvider, flagsProvider);
  }

  public static SensorEngineConfigFactoryImpl newInstance(ServiceConfiguration configuration,
      InternalConfigExtensions extensions, FeatureFlags flags) {
    return new SensorEngineConfigFactoryImpl(configuration, extensions, flags);
  }
}
