/*
 * Dagger factory for SensorEngineIdProviderImpl, taking an AuthenticationManager and an
 * AppInfoManager. create wraps the two providers. get() resolves both on each call, authentication
 * first, and passes them to newInstance, which calls the constructor directly.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

import javax.inject.Provider;
public final class SensorEngineIdProviderImpl_Factory implements Factory<SensorEngineIdProviderImpl> {
  private final Provider<AuthenticationManager> authProvider;

  private final Provider<AppInfoManager> appInfoProvider;

  public SensorEngineIdProviderImpl_Factory(Provider<AuthenticationManager> authProvider,
      Provider<AppInfoManager> appInfoProvider) {
    this.authProvider = authProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public SensorEngineIdProviderImpl get() {
    return newInstance(authProvider.get(), appInfoProvider.get());
  }

  public static SensorEngineIdProviderImpl_Factory create(Provider<AuthenticationManager> authProvider,
      Provider<AppInfoManager> appInfoProvider) {
    return new SensorEngineIdProviderImpl_Factory(authProvider, appInfoProvider);
  }

  /**
   * Static entry point that bypasses the providers, for callers that already hold both
   * dependencies; it adds no caching and no checks.
   */
  public static SensorEngineIdProviderImpl newInstance(AuthenticationManager auth,
      AppInfoManager appInfo) {
    return new SensorEngineIdProviderImpl(auth, appInfo);
  }
}
