package com.talvario.sdk.internal.onecmt;

import a8.c_2;

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

import n8.a_2;

/**
 * SensorEngineIdProviderImpl draws on authentication and app info, both fetched when get() runs.
 */
public final class SensorEngineIdProviderImpl_Factory implements c_2<SensorEngineIdProviderImpl> {
  private final a_2<AuthenticationManager> authProvider;

  private final a_2<AppInfoManager> appInfoProvider;

  public SensorEngineIdProviderImpl_Factory(a_2<AuthenticationManager> authProvider,
      a_2<AppInfoManager> appInfoProvider) {
    this.authProvider = authProvider;
    this.appInfoProvider = appInfoProvider;
  }

  @Override
  public SensorEngineIdProviderImpl get() {
    // Returns a fresh SensorEngineIdProviderImpl each time; ids are not cached at this level.
    return newInstance(authProvider.get(), appInfoProvider.get());
  }

  public static SensorEngineIdProviderImpl_Factory create(a_2<AuthenticationManager> authProvider,
      a_2<AppInfoManager> appInfoProvider) {
    return new SensorEngineIdProviderImpl_Factory(authProvider, appInfoProvider);
  }

  public static SensorEngineIdProviderImpl newInstance(AuthenticationManager auth,
      AppInfoManager appInfo) {
    return new SensorEngineIdProviderImpl(auth, appInfo);
  }
}
