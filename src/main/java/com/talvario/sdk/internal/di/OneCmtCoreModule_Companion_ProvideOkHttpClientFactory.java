/*
 * Dagger factory that obtains an OkHttpClient from a CmtCore through
 * OneCmtCoreModule.Companion.provideOkHttpClient, so the client comes from the core rather than
 * being configured here. Preconditions.checkNotNull turns a null client into an exception.
 * SdkComponent exposes a client of this type through getOkHttpClient.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;
import com.talvario.mobilesdk.core.api.CmtCore;

import javax.inject.Provider;
import okhttp3.OkHttpClient;

import dagger.internal.Preconditions;
public final class OneCmtCoreModule_Companion_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<CmtCore> coreProvider;

  public OneCmtCoreModule_Companion_ProvideOkHttpClientFactory(Provider<CmtCore> coreProvider) {
    this.coreProvider = coreProvider;
  }

  @Override
  public OkHttpClient get() {
    // The core is resolved again on each call.
    return provideOkHttpClient(coreProvider.get());
  }

  public static OneCmtCoreModule_Companion_ProvideOkHttpClientFactory create(
      Provider<CmtCore> coreProvider) {
    return new OneCmtCoreModule_Companion_ProvideOkHttpClientFactory(coreProvider);
  }

  public static OkHttpClient provideOkHttpClient(CmtCore core) {
    OkHttpClient client = OneCmtCoreModule.Companion.provideOkHttpClient(core);
    Preconditions.checkNotNull(client);
    return client;
  }
}
