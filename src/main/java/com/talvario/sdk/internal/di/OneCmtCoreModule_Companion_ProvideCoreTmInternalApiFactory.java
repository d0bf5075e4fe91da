/*
 * Dagger factory that turns a CmtCore into a CoreRegistrar through
 * OneCmtCoreModule.Companion.provideCoreTmInternalApi and throws through
 * Preconditions.checkNotNull if the result is null. The registrar it returns is the input type for
 * the AuthUserProfileManager, SdkVersions, ServerSync and SessionActivator factories in this
 * package.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.internal.CoreRegistrar;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory implements Factory<CoreRegistrar> {
  private final Provider<CmtCore> coreProvider;

  public OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory(Provider<CmtCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public CoreRegistrar get() {
    // Reads the core provider on every call.
    return provideCoreTmInternalApi(coreProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory create(
      Provider<CmtCore> coreProvider) {
    return new OneCmtCoreModule_Companion_ProvideCoreTmInternalApiFactory(coreProvider);
  }

  public static CoreRegistrar provideCoreTmInternalApi(CmtCore core) {
    CoreRegistrar internalApi = OneCmtCoreModule.Companion.provideCoreTmInternalApi(core);
    Preconditions.checkNotNull(internalApi);
    return internalApi;
  }
}
