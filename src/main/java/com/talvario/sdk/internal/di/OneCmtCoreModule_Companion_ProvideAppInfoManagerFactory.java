/*
 * Dagger factory that derives an AppInfoManager from a CmtCore. get() reads the core from its
 * provider and passes it to OneCmtCoreModule.Companion.provideAppInfoManager.
 * Preconditions.checkNotNull rejects a null result, so a caller of get() either receives a manager
 * or sees an exception.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.api.CmtCore;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;

import javax.inject.Provider;
import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory implements Factory<AppInfoManager> {
  private final Provider<CmtCore> coreProvider;

  public OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory(Provider<CmtCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public AppInfoManager get() {
    // The core provider is read on every call.
    return provideAppInfoManager(coreProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory create(
      Provider<CmtCore> coreProvider) {
    return new OneCmtCoreModule_Companion_ProvideAppInfoManagerFactory(coreProvider);
  }

  public static AppInfoManager provideAppInfoManager(CmtCore core) {
    AppInfoManager manager = OneCmtCoreModule.Companion.provideAppInfoManager(core);
    Preconditions.checkNotNull(manager);
    return manager;
  }
}
