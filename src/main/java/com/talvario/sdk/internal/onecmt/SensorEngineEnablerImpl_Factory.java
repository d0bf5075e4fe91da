/*
 * Dagger factory for SensorEngineEnablerImpl, built from an AuthenticationManager and a
 * SensorEngine. get() resolves both providers on every call and passes them to newInstance. The
 * static newInstance can also be called directly with dependencies that are already built, which
 * skips the providers.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

import api.SensorEngine;

import javax.inject.Provider;
public final class SensorEngineEnablerImpl_Factory implements Factory<SensorEngineEnablerImpl> {
  private final Provider<AuthenticationManager> authProvider;

  private final Provider<SensorEngine> engineProvider;

  public SensorEngineEnablerImpl_Factory(Provider<AuthenticationManager> authProvider,
      Provider<SensorEngine> engineProvider) {
    this.authProvider = authProvider;
    this.engineProvider = engineProvider;
  }

  @Override
  public SensorEngineEnablerImpl get() {
    // The authentication provider is queried before the engine provider.
    return newInstance(authProvider.get(), engineProvider.get());
  }

  public static SensorEngineEnablerImpl_Factory create(Provider<AuthenticationManager> authProvider,
      Provider<SensorEngine> engineProvider) {
    return new SensorEngineEnablerImpl_Factory(authProvider, engineProvider);
  }

  public static SensorEngineEnablerImpl newInstance(AuthenticationManager auth, SensorEngine engine) {
    return new SensorEngineEnablerImpl(auth, engine);
  }
}
