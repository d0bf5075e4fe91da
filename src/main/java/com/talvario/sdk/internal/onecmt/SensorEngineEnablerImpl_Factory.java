package com.talvario.sdk.internal.onecmt;

import a8.c_2;

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

import sensorengine.SensorEngine;

import n8.a_2;

/**
 * Pairs an AuthenticationManager with a SensorEngine for SensorEngineEnablerImpl.
 */
public final class SensorEngineEnablerImpl_Factory implements c_2<SensorEngineEnablerImpl> {
  private final a_2<AuthenticationManager> authProvider;

  private final a_2<SensorEngine> engineProvider;

  public SensorEngineEnablerImpl_Factory(a_2<AuthenticationManager> authProvider,
      a_2<SensorEngine> engineProvider) {
    this.authProvider = authProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public SensorEngineEnablerImpl get() {
    // A new SensorEngineEnablerImpl is built on every call. Whether the SensorEngine behind it is
    // shared depends entirely on what the held source returns.
    return newInstance(authProvider.get(), engineProvider.get());
  }

  public static SensorEngineEnablerImpl_Factory create(a_2<AuthenticationManager> authProvider,
      a_2<SensorEngine> engineProvider) {
    return new SensorEngineEnablerImpl_Factory(authProvider, engineProvider);
  }

  public static SensorEngineEnablerImpl newInstance(AuthenticationManager auth, SensorEngine engine) {
    return new SensorEngineEnablerImpl(auth, engine);
  }
}
