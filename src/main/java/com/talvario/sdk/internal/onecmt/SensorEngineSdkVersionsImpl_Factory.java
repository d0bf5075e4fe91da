package com.talvario.sdk.internal.onecmt;

import a8.c_2;

import com.talvario.mobilesdk.core.internal.CoreSdkVersions;

import n8.a_2;

/**
 * Adapts the core SDK versions for the sensor engine; the versions object is fetched only when
 * get() runs.
 */
public final class SensorEngineSdkVersionsImpl_Factory implements c_2<SensorEngineSdkVersionsImpl> {
  private final a_2<CoreSdkVersions> sdkVersionsProvider;

  public SensorEngineSdkVersionsImpl_Factory(a_2<CoreSdkVersions> sdkVersionsProvider) {
    this.sdkVersionsProvider = sdkVersionsProvider;
  }

  @Override
  public SensorEngineSdkVersionsImpl get() {
    // Every call builds a new SensorEngineSdkVersionsImpl.
    return newInstance(sdkVersionsProvider.get());
  }

  public static SensorEngineSdkVersionsImpl_Factory create(
      a_2<CoreSdkVersions> sdkVersionsProvider) {
    return new SensorEngineSdkVersionsImpl_Factory(sdkVersionsProvider);
  }

  public static SensorEngineSdkVersionsImpl newInstance(CoreSdkVersions sdkVersions) {
    return new SensorEngineSdkVersionsImpl(sdkVersions);
  }
}
