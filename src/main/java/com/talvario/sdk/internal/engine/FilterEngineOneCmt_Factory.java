package com.talvario.sdk.internal.engine;

import a8.c_2;

import com.talvario.sdk.FeConfigFactory;
import com.talvario.sdk.internal.featureflags.FeatureFlags;

import sensorengine.FilterEngineManager;
import sensorengine.ManualStateManager;

import n8.a_2;

/**
 * Builds FilterEngineOneCmt from four held sources. Nothing is read from them at construction;
 * every dependency is fetched only when get() runs.
 */
public final class FilterEngineOneCmt_Factory implements c_2<FilterEngineOneCmt> {
  private final a_2<FilterEngineManager> filterEngineManagerProvider;

  private final a_2<FeConfigFactory> configFactoryProvider;

  private final a_2<FeatureFlags> flagsProvider;

  private final a_2<ManualStateManager> manualStateManagerProvider;

  public FilterEngineOneCmt_Factory(a_2<FilterEngineManager> filterEngineManagerProvider,
      a_2<FeConfigFactory> configFactoryProvider, a_2<FeatureFlags> flagsProvider,
      a_2<ManualStateManager> manualStateManagerProvider) {
    this.filterEngineManagerProvider = filterEngineManagerProvider;
    this.configFactoryProvider = configFactoryProvider;
    this.flagsProvider = flagsProvider;
    this.manualStateManagerProvider = manualStateManagerProvider;
  }

  @Override
  public FilterEngineOneCmt get() {
    // Each call fetches all four dependencies again and returns a new FilterEngineOneCmt. No
    // instance is kept here, so sharing one engine has to be arranged by whoever holds this
    // factory.
    return newInstance(filterEngineManagerProvider.get(), configFactoryProvider.get(), flagsProvider.get(), manualStateManagerProvider.get());
  }

  public static FilterEngineOneCmt_Factory create(a_2<FilterEngineManager> filterEngineManagerProvider,
      a_2<FeConfigFactory> configFactoryProvider, a_2<FeatureFlags> flagsProvider,
      a_2<ManualStateManager> manualStateManagerProvider) {
    // Behaves the same as the public constructor. It adds no caching or reuse.
    return new FilterEngineOneCmt_Factory(filterEngineManagerProvider, configFactoryProvider, flagsProvider, manualStateManagerProvider);
  }

  /**
   * Skips the held sources entirely. The caller passes built dependencies in the same order as the
   * FilterEngineOneCmt constructor, so reordering that constructor means changing this call too.
   */
  public static FilterEngineOneCmt newInstance(FilterEngineManager filterEngineManager, FeConfigFactory configFactory,
      FeatureFlags flags, ManualStateManager manualStateManager) {
    return new FilterEngineOneCmt(filterEngineManager, configFactory, flags, manualStateManager);
  }
}
