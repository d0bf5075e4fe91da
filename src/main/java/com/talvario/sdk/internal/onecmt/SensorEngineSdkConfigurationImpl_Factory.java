/*
 * Dagger factory for SensorEngineSdkConfigurationImpl, built from an InternalConfigExtensions
 * provider. get() resolves the provider on each call and forwards the value to newInstance, which
 * calls the constructor, so every get() returns a new object.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
import com.talvario.sdk.InternalConfigExtensions;

import javax.inject.Provider;
public final class SensorEngineSdkConfigurationImpl_Factory implements Factory<SensorEngineSdkConfigurationImpl> {
  private final Provider<InternalConfigExtensions> extensionsProvider;

  public SensorEngineSdkConfigurationImpl_Factory(
      Provider<InternalConfigExtensions> extensionsProvider) {
    this.extensionsProvider = extensionsProvider;
  }

  @Override
  public SensorEngineSdkConfigurationImpl get() {
    return newInstance(extensionsProvider.get());
  }

  public static SensorEngineSdkConfigurationImpl_Factory create(
      Provider<InternalConfigExtensions> extensionsProvider) {
    return new SensorEngineSdkConfigurationImpl_Factory(extensionsProvider);
  }

  /**
   * Can be called directly when the extensions object is already at hand, which skips the provider
   * lookup.
   */
  public static SensorEngineSdkConfigurationImpl newInstance(
      InternalConfigExtensions extensions) {
    return new SensorEngineSdkConfigurationImpl(extensions);
  }
}
