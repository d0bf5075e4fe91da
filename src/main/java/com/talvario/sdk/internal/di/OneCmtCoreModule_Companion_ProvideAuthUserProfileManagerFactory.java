/*
 * Dagger factory that obtains an AuthUserProfileManager from a CoreRegistrar rather than from
 * CmtCore directly. get() reads the registrar from its provider and passes it to
 * OneCmtCoreModule.Companion.provideAuthUserProfileManager. The static method throws through
 * Preconditions.checkNotNull when the module returns null.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.AuthUserProfileManager;
import com.talvario.mobilesdk.core.internal.CoreRegistrar;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory implements Factory<AuthUserProfileManager> {
  /**
   * Named internalApiProvider but typed as CoreRegistrar; the ProvideCoreTmInternalApi factory in
   * this package produces that type from a CmtCore.
   */
  private final Provider<CoreRegistrar> internalApiProvider;

  public OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory(
      Provider<CoreRegistrar> internalApiProvider) {
    this.internalApiProvider = internalApiProvider;
  }

  @Override
  public AuthUserProfileManager get() {
    return provideAuthUserProfileManager(internalApiProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory create(
      Provider<CoreRegistrar> internalApiProvider) {
    return new OneCmtCoreModule_Companion_ProvideAuthUserProfileManagerFactory(internalApiProvider);
  }

  public static AuthUserProfileManager provideAuthUserProfileManager(CoreRegistrar internalApi) {
    AuthUserProfileManager manager = OneCmtCoreModule.Companion.provideAuthUserProfileManager(internalApi);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
