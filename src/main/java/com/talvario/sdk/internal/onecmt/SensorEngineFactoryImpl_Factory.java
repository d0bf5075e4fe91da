package com.talvario.sdk.internal.onecmt;

import a8.c_2;

import android.content.Context;

import sensorengine.CoreLogger;
import sensorengine.IdProvider;
import sensorengine.NetworkErrorExtractor;
import sensorengine.SdkConfiguration;
import sensorengine.SdkVersions;

import n8.a_2;

import okhttp3.t;

/**
 * Field names here do not follow the types they hold: settingsProvider holds IdProvider,
 * storageProvider holds NetworkErrorExtractor, dispatcherProvider holds SdkVersions and
 * helperProvider holds SdkConfiguration. Go by the types when wiring.
 */
public final class SensorEngineFactoryImpl_Factory implements c_2<SensorEngineFactoryImpl> {
  private final a_2<Context> contextProvider;

  private final a_2<IdProvider> settingsProvider;

  private final a_2<t> clientProvider;

  private final a_2<NetworkErrorExtractor> storageProvider;

  private final a_2<CoreLogger> loggerProvider;

  private final a_2<SdkVersions> dispatcherProvider;

  private final a_2<SdkConfiguration> helperProvider;

  public SensorEngineFactoryImpl_Factory(a_2<Context> contextProvider,
      a_2<IdProvider> settingsProvider, a_2<t> clientProvider,
      a_2<NetworkErrorExtractor> storageProvider, a_2<CoreLogger> loggerProvider,
      a_2<SdkVersions> dispatcherProvider, a_2<SdkConfiguration> helperProvider) {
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
    // Arguments are passed strictly by position into SensorEngineFactoryImpl, seven of them. Each
    // has a distinct type, so a misplaced one fails to compile rather than silently swapping.
    return newInstance(contextProvider.get(), settingsProvider.get(), clientProvider.get(), storageProvider.get(), loggerProvider.get(), dispatcherProvider.get(), helperProvider.get());
  }

  public static SensorEngineFactoryImpl_Factory create(a_2<Context> contextProvider,
      a_2<IdProvider> settingsProvider, a_2<t> clientProvider,
      a_2<NetworkErrorExtractor> storageProvider, a_2<CoreLogger> loggerProvider,
      a_2<SdkVersions> dispatcherProvider, a_2<SdkConfiguration> helperProvider) {
    return new SensorEngineFactoryImpl_Factory(contextProvider, settingsProvider, clientProvider, storageProvider, loggerProvider, dispatcherProvider, helperProvider);
  }

  /**
   * Parameter names repeat the field naming and likewise do not match their types; the order is
   * context, id provider, HTTP client, error extractor, logger, versions, configuration.
   */
  public static SensorEngineFactoryImpl newInstance(Context context, IdProvider settings,
      t client, NetworkErrorExtractor storage, CoreLogger logger, SdkVersions dispatcher,
      SdkConfiguration helper) {
    return new SensorEngineFactoryImpl(context, settings, client, storage, logger, dispatcher, helper);
  }
}
