/*
 * Dagger factory for SensorEngineNetworkErrorExtractorImpl, which needs no dependencies, so one
 * stateless factory instance is shared through InstanceHolder.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
public final class SensorEngineNetworkErrorExtractorImpl_Factory implements Factory<SensorEngineNetworkErrorExtractorImpl> {
  @Override
  public SensorEngineNetworkErrorExtractorImpl get() {
    return newInstance();
  }

  public static SensorEngineNetworkErrorExtractorImpl_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SensorEngineNetworkErrorExtractorImpl newInstance() {
    return new SensorEngineNetworkErrorExtractorImpl();
  }

  /**
   * The JVM initializes this nested class on first access, so INSTANCE is created lazily and only
   * once, without explicit locking.
   */
  public static final class InstanceHolder {
    private static final SensorEngineNetworkErrorExtractorImpl_Factory INSTANCE = new SensorEngineNetworkErrorExtractorImpl_Factory();

    public static SensorEngineNetworkErrorExtractorImpl_Factory getInstance() {
      return INSTANCE;
    }
  }
}
