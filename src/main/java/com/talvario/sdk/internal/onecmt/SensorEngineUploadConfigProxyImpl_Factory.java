/*
 * Dagger factory for SensorEngineUploadConfigProxyImpl that combines a CoroutineScope,
 * InternalConfigExtensions and a TickFileUploadManager. create stores the three providers. get()
 * resolves them in constructor order, scope first, and passes them to newInstance. Nothing is
 * cached, so each get() builds a separate proxy bound to whatever scope the provider returns at
 * that moment.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
import com.talvario.sdk.InternalConfigExtensions;

import kotlinx.coroutines.CoroutineScope;

import api.TickFileUploadManager;

import javax.inject.Provider;
public final class SensorEngineUploadConfigProxyImpl_Factory implements Factory<SensorEngineUploadConfigProxyImpl> {
  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<InternalConfigExtensions> extensionsProvider;

  /**
   * uploadConfigProvider supplies the TickFileUploadManager argument, the third constructor
   * parameter.
   */
  private final Provider<TickFileUploadManager> uploadConfigProvider;

  public SensorEngineUploadConfigProxyImpl_Factory(Provider<CoroutineScope> scopeProvider,
      Provider<InternalConfigExtensions> extensionsProvider,
      Provider<TickFileUploadManager> uploadConfigProvider) {
    this.scopeProvider = scopeProvider;
    this.extensionsProvider = extensionsProvider;
    this.uploadConfigProvider = uploadConfigProvider;
  }

  @Override
  public SensorEngineUploadConfigProxyImpl get() {
    return newInstance(scopeProvider.get(), extensionsProvider.get(), uploadConfigProvider.get());
  }

  public static SensorEngineUploadConfigProxyImpl_Factory create(
      Provider<CoroutineScope> scopeProvider,
      Provider<InternalConfigExtensions> extensionsProvider,
      Provider<TickFileUploadManager> uploadConfigProvider) {
    return new SensorEngineUploadConfigProxyImpl_Factory(scopeProvider, extensionsProvider, uploadConfigProvider);
  }

  /**
   * Direct construction path for callers that already hold the scope, the extensions and the
   * upload manager.
   */
  public static SensorEngineUploadConfigProxyImpl newInstance(CoroutineScope scope,
      InternalConfigExtensions extensions, TickFileUploadManager uploadConfig) {
    return new SensorEngineUploadConfigProxyImpl(scope, extensions, uploadConfig);
  }
}
