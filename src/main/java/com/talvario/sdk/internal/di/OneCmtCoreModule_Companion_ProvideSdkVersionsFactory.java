/*
 * Dagger factory that reads SdkVersions from a CoreRegistrar through
 * OneCmtCoreModule.Companion.provideSdkVersions. get() resolves the registrar from its provider on
 * each call. The static provideSdkVersions throws through Preconditions.checkNotNull when the
 * module returns null, so neither path hands a caller a null SdkVersions.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.CoreRegistrar;
import com.talvario.mobilesdk.core.internal.SdkVersions;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideSdkVersionsFactory implements Factory<SdkVersions> {
  private final Provider<CoreRegistrar> internalApiProvider;

  public OneCmtCoreModule_Companion_ProvideSdkVersionsFactory(
      Provider<CoreRegistrar> internalApiProvider) {
    this.internalApiProvider = internalApiProvider;
  }

  @Override
  public SdkVersions get() {
    return provideSdkVersions(internalApiProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideSdkVersionsFactory create(
      Provider<CoreRegistrar> internalApiProvider) {
    // Only stores the provider; the registrar is not resolved until get() runs.
    return new OneCmtCoreModule_Companion_ProvideSdkVersionsFactory(internalApiProvider);
  }

  public static SdkVersions provideSdkVersions(CoreRegistrar internalApi) {
    SdkVersions versions = OneCmtCoreModule.Companion.provideSdkVersions(internalApi);
    Preconditions.checkNotNull(versions);
    return versions;
  }
}
