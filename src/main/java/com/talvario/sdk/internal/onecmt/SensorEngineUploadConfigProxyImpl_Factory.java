package com.talvario.sdk.internal.onecmt;

import a8.c_2;

import com.talvario.sdk.InternalConfigExtensions;

import kotlinx.coroutines.CoroutineScope;

import sensorengine.TickFileUploadManager;

import n8.a_2;

/**
 * SensorEngineUploadConfigProxyImpl receives a CoroutineScope along with extensions and the upload
 * manager, so the proxy runs in whatever scope the held source yields.
 */
public final class SensorEngineUploadConfigProxyImpl_Factory implements c_2<SensorEngineUploadConfigProxyImpl> {
  private final a_2<CoroutineScope> scopeProvider;

  private final a_2<InternalConfigExtensions> extensionsProvider;

  private final a_2<TickFileUploadManager> uploadConfigProvider;

  public SensorEngineUploadConfigProxyImpl_Factory(a_2<CoroutineScope> scopeProvider,
      a_2<InternalConfigExtensions> extensionsProvider,
      a_2<TickFileUploadManager> uploadConfigProvider) {
    this.scopeProvider = scopeProvider;
    this.extensionsProvider = extensionsProvider;
    this.uploadConfigProvider = uploadConfigProvider;
  }

  @Override
  public SensorEngineUploadConfigProxyImpl get() {
    // Scope, extensions and upload manager are all fetched again per call. Two proxies from two
    // calls may therefore run in different scopes.
    return newInstance(scopeProvider.get(), extensionsProvider.get(), uploadConfigProvider.get());
  }

  public static SensorEngineUploadConfigProxyImpl_Factory create(
      a_2<CoroutineScope> scopeProvider,
      a_2<InternalConfigExtensions> extensionsProvider,
      a_2<TickFileUploadManager> uploadConfigProvider) {
    return new SensorEngineUploadConfigProxyImpl_Factory(scopeProvider, extensionsProvider, uploadConfigProvider);
  }

  /**
   * Argument order follows the SensorEngineUploadConfigProxyImpl constructor: scope first, then
   * extensions, then upload manager.
   */
  public static SensorEngineUploadConfigProxyImpl newInstance(CoroutineScope scope,
      InternalConfigExtensions extensions, TickFileUploadManager uploadConfig) {
    return new SensorEngineUploadConfigProxyImpl(scope, extensions, uploadConfig);
  }
}
