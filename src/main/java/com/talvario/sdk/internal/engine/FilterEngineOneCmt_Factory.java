/*
 * Builds FilterEngineOneCmt instances for Dagger from four injected providers. create wraps the
 * providers in a factory. Each get() call takes one value from every provider and passes them to
 * newInstance, which calls the constructor directly. This class keeps no instance between calls,
 * so every get() returns a new engine object.
 */
package com.talvario.sdk.internal.engine;

import dagger.internal.Factory;
import com.talvario.sdk.FeConfigFactory;
import com.talvario.sdk.internal.featureflags.FeatureFlags;

import api.FilterEngineManager;
import api.ManualStateManager;

import javax.inject.Provider;
public final class FilterEngineOneCmt_Factory implements Factory<FilterEngineOneCmt> {
  /**
   * Each field holds a provider rather than a resolved value, so no dependency is created until
   * get() runs, and it is created again on every call.
   */
  private final Provider<FilterEngineManager> filterEngineManagerProvider;

  private final Provider<FeConfigFactory> configFactoryProvider;

  private final Provider<FeatureFlags> flagsProvider;

  private final Provider<ManualStateManager> manualStateManagerProvider;

  public FilterEngineOneCmt_Factory(Provider<FilterEngineManager> filterEngineManagerProvider,
      Provider<FeConfigFactory> configFactoryProvider, Provider<FeatureFlags> flagsProvider,
      Provider<ManualStateManager> manualStateManagerProvider) {
    this.filterEngineManagerProvider = filterEngineManagerProvider;
    this.configFactoryProvider = configFactoryProvider;
    this.flagsProvider = flagsProvider;
    this.manualStateManagerProvider = manualStateManagerProvider;
  }

  @Override
  public FilterEngineOneCmt get() {
    // Java evaluates arguments left to right, so the manager provider is queried first and the
    // manual state provider last, matching the constructor parameter order.
    return newInstance(filterEngineManagerProvider.get(), configFactoryProvider.get(), flagsProvider.get(), manualStateManagerProvider.get());
  }

  public static FilterEngineOneCmt_Factory create(Provider<FilterEngineManager> filterEngineManagerProvider,
      Provider<FeConfigFactory> configFactoryProvider, Provider<FeatureFlags> flagsProvider,
      Provider<ManualStateManager> manualStateManagerProvider) {
    return new FilterEngineOneCmt_Factory(filterEngineManagerProvider, configFactoryProvider, flagsProvider, manualStateManagerProvider);
  }

  public static FilterEngineOneCmt newInstance(FilterEngineManager filterEngineManager, FeConfigFactory configFactory,
      FeatureFlags flags, ManualStateManager manualStateManager) {
    return new FilterEngineOneCmt(filterEngineManager, configFactory, flags, manualStateManager);
  }
}
