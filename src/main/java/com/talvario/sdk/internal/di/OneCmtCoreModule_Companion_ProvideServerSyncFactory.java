/*
 * Dagger factory that obtains ServerSync from a CoreRegistrar through
 * OneCmtCoreModule.Companion.provideServerSync. get() resolves the registrar from its provider
 * each time and routes it through the static method, which throws through
 * Preconditions.checkNotNull if the module returns null.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.internal.CoreRegistrar;
import com.talvario.mobilesdk.core.internal.ServerSync;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideServerSyncFactory implements Factory<ServerSync> {
  private final Provider<CoreRegistrar> internalApiProvider;

  public OneCmtCoreModule_Companion_ProvideServerSyncFactory(
      Provider<CoreRegistrar> internalApiProvider) {
    this.internalApiProvider = internalApiProvider;
  }

  @Override
  public ServerSync get() {
    return provideServerSync(internalApiProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideServerSyncFactory create(
      Provider<CoreRegistrar> internalApiProvider) {
    return new OneCmtCoreModule_Companion_ProvideServerSyncFactory(internalApiProvider);
  }

  /**
   * Static path for a caller that already holds a registrar; it bypasses the provider, but the
   * same null check still applies.
   */
  public static ServerSync provideServerSync(CoreRegistrar internalApi) {
    ServerSync serverSync = OneCmtCoreModule.Companion.provideServerSync(internalApi);
    Preconditions.checkNotNull(serverSync);
    return serverSync;
  }
}
