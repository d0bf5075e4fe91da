package com.talvario.sdk.internal.onecmt;

import a8.c_2;

import com.talvario.sdk.InternalConfigExtensions;

import n8.a_2;

/**
 * SensorEngineSdkConfigurationImpl needs only the config extensions, fetched on each get().
 */
public final class SensorEngineSdkConfigurationImpl_Factory implements c_2<SensorEngineSdkConfigurationImpl> {
  private final a_2<InternalConfigExtensions> extensionsProvider;

  public SensorEngineSdkConfigurationImpl_Factory(
      a_2<InternalConfigExtensions> extensionsProvider) {
    this.extensionsProvider = extensionsProvider;
  }

  @Override
  public SensorEngineSdkConfigurationImpl get() {
    // A new SensorEngineSdkConfigurationImpl is built per call; none is reused.
    return newInstance(extensionsProvider.get());
  }

  public static SensorEngineSdkConfigurationImpl_Factory create(
      a_2<InternalConfigExtensions> extensionsProvider) {
    return new SensorEngineSdkConfigurationImpl_Factory(extensionsProvider);
  }

  public static SensorEngineSdkConfigurationImpl newInstance(
      InternalConfigExtensions extensions) {
    return new SensorEngineSdkConfigurationImpl(extensions);
  }
}
