/*
 * Dagger factory for SensorEngineSdkVersionsImpl, which wraps a CoreSdkVersions value. create
 * stores the provider. get() resolves it on each call and hands the result to newInstance,
 * producing a new wrapper each time.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.CoreSdkVersions;

import javax.inject.Provider;
public final class SensorEngineSdkVersionsImpl_Factory implements Factory<SensorEngineSdkVersionsImpl> {
  private final Provider<CoreSdkVersions> sdkVersionsProvider;

  public SensorEngineSdkVersionsImpl_Factory(Provider<CoreSdkVersions> sdkVersionsProvider) {
    this.sdkVersionsProvider = sdkVersionsProvider;
  }

  @Override
  public SensorEngineSdkVersionsImpl get() {
    // The provider is queried on every get(), so two calls may wrap different CoreSdkVersions
    // objects if the provider returns fresh ones.
    return newInstance(sdkVersionsProvider.get());
  }

  public static SensorEngineSdkVersionsImpl_Factory create(
      Provider<CoreSdkVersions> sdkVersionsProvider) {
    return new SensorEngineSdkVersionsImpl_Factory(sdkVersionsProvider);
  }

  public static SensorEngineSdkVersionsImpl newInstance(CoreSdkVersions sdkVersions) {
    return new SensorEngineSdkVersionsImpl(sdkVersions);
  }
}
