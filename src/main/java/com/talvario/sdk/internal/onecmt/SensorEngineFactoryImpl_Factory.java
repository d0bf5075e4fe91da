/*
 * Dagger factory for SensorEngineFactoryImpl that gathers seven dependencies: an Android Context,
 * an IdProvider, an OkHttpClient, a NetworkErrorExtractor, a SensorEngineLogger, SdkVersions and
 * an SdkConfiguration. create only stores the providers. get() resolves all seven in constructor
 * order and hands them to newInstance, so each get() builds a new SensorEngineFactoryImpl.
 */
package com.talvario.sdk.internal.onecmt;

import dagger.internal.Factory;
import android.content.Context;

import api.SensorEngineLogger;
import api.IdProvider;
import api.NetworkErrorExtractor;
import api.SdkConfiguration;
import api.SdkVersions;

import javax.inject.Provider;
import okhttp3.OkHttpClient;
public final class SensorEngineFactoryImpl_Factory implements Factory<SensorEngineFactoryImpl> {
  private final Provider<Context> contextProvider;

  /**
   * Field names do not follow the types they hold: settingsProvider supplies the IdProvider
   * argument, and storageProvider below supplies the NetworkErrorExtractor argument, so go by the
   * type when editing.
   */
  private final Provider<IdProvider> settingsProvider;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<NetworkErrorExtractor> storageProvider;

  private final Provider<SensorEngineLogger> loggerProvider;

  /**
   * dispatcherProvider supplies SdkVersions and helperProvider supplies SdkConfiguration, matching
   * the last two constructor parameters.
   */
  private final Provider<SdkVersions> dispatcherProvider;

  private final Provider<SdkConfiguration> helperProvider;

  public SensorEngineFactoryImpl_Factory(Provider<Context> contextProvider,
      Provider<IdProvider> settingsProvider, Provider<OkHttpClient> clientProvider,
      Provider<NetworkErrorExtractor> storageProvider, Provider<SensorEngineLogger> loggerProvider,
      Provider<SdkVersions> dispatcherProvider, Provider<SdkConfiguration> helperProvider) {
    this.contextProvider = contextProvider;
    this.settingsProvider = settingsProvider;
    this.clientProvider = clientProvider;
    this.storageProvider = storageProvider;
    this.loggerProvider = loggerProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.helperProvider = helperProvider;
  }

  @Override
  public SensorEngineFactoryImpl get() {
    // Each provider is resolved once per call, left to right, so a provider that throws stops
    // construction before any later provider is queried.
    return newInstance(contextProvider.get(), settingsProvider.get(), clientProvider.get(), storageProvider.get(), loggerProvider.get(), dispatcherProvider.get(), helperProvider.get());
  }

  public static SensorEngineFactoryImpl_Factory create(Provider<Context> contextProvider,
      Provider<IdProvider> settingsProvider, Provider<OkHttpClient> clientProvider,
      Provider<NetworkErrorExtractor> storageProvider, Provider<SensorEngineLogger> loggerProvider,
      Provider<SdkVersions> dispatcherProvider, Provider<SdkConfiguration> helperProvider) {
    return new SensorEngineFactoryImpl_Factory(contextProvider, settingsProvider, clientProvider, storageProvider, loggerProvider, dispatcherProvider, helperProvider);
  }

  public static SensorEngineFactoryImpl newInstance(Context context, IdProvider settings,
      OkHttpClient client, NetworkErrorExtractor storage, SensorEngineLogger logger, SdkVersions dispatcher,
      SdkConfiguration helper) {
    return new SensorEngineFactoryImpl(context, settings, client, storage, logger, dispatcher, helper);
  }
}
