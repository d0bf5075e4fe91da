/*
 * Dagger factory that yields the AuthenticationManager for a CmtCore by delegating to
 * OneCmtCoreModule.Companion.provideAuthenticationManager and rejecting null through
 * Preconditions.checkNotNull. AuthenticationManager is also one of the inputs that
 * DrivewellLogoutDataResetImpl_Factory reads from its providers.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory implements Factory<AuthenticationManager> {
  private final Provider<CmtCore> coreProvider;

  public OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory(
      Provider<CmtCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public AuthenticationManager get() {
    // Nothing is cached here: each get() asks the core provider and the module again.
    return provideAuthenticationManager(coreProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory create(
      Provider<CmtCore> coreProvider) {
    return new OneCmtCoreModule_Companion_ProvideAuthenticationManagerFactory(coreProvider);
  }

  public static AuthenticationManager provideAuthenticationManager(CmtCore core) {
    AuthenticationManager manager = OneCmtCoreModule.Companion.provideAuthenticationManager(core);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
