package com.talvario.sdk.internal.onecmt;

import a8.c_2;

import com.talvario.sdk.InternalConfigExtensions;
import com.talvario.sdk.internal.featureflags.FeatureFlags;
import com.talvario.sdk.types.ServiceConfiguration;

import n8.a_2;

/**
 * Gathers the three inputs SensorEngineConfigFactoryImpl needs: service configuration, config
 * extensions and feature flags.
 */
public final class SensorEngineConfigFactoryImpl_Factory implements c_2<SensorEngineConfigFactoryImpl> {
  private final a_2<ServiceConfiguration> configurationProvider;

  private final a_2<InternalConfigExtensions> extensionsProvider;

  private final a_2<FeatureFlags> flagsProvider;

  public SensorEngineConfigFactoryImpl_Factory(a_2<ServiceConfiguration> configurationProvider,
      a_2<InternalConfigExtensions> extensionsProvider,
      a_2<FeatureFlags> flagsProvider) {
    this.configurationProvider = configurationProvider;
    this.extensionsProvider = extensionsProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public SensorEngineConfigFactoryImpl get() {
    // All three inputs are fetched again on each call, and a new SensorEngineConfigFactoryImpl is
    // returned every time.
    return newInstance(configurationProvider.get(), extensionsProvider.get(), flagsProvider.get());
  }

  public static SensorEngineConfigFactoryImpl_Factory create(
      a_2<ServiceConfiguration> configurationProvider,
      a_2<InternalConfigExtensions> extensionsProvider,
      a_2<FeatureFlags> flagsProvider) {
    return new SensorEngineConfigFactoryImpl_Factory(configurationProvider, extensionsProvider, flagsProvider);
  }

  /**
   * Argument order must match the SensorEngineConfigFactoryImpl constructor: configuration,
   * extensions, flags. Two of the three share no type, so a swap would not compile, but a
   * reordered constructor still needs this call updated.
   */
  public static SensorEngineConfigFactoryImpl newInstance(ServiceConfiguration configuration,
      InternalConfigExtensions extensions, FeatureFlags flags) {
    return new SensorEngineConfigFactoryImpl(configuration, extensions, flags);
  }
}
