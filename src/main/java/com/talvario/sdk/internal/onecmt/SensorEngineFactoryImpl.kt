/*
 * Each call creates a new engine implementation and initialises it before returning it, so a
 * caller never receives an engine that has not been through init.
 */
package com.talvario.sdk.internal.onecmt

import android.content.Context
import api.IdProvider
import api.NetworkErrorExtractor
import api.SdkConfiguration
import api.SdkVersions
import api.SensorEngine
import api.SensorEngineConfiguration
import api.SensorEngineLogger
import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl
import okhttp3.OkHttpClient

/**
 * Builds the sensor engine and starts it with the SDK's identity, client, logger and
 * configuration.
 */
class SensorEngineFactoryImpl(
    private val context: Context,
    private val idProvider: IdProvider,
    private val httpClient: OkHttpClient,
    private val networkErrorExtractor: NetworkErrorExtractor,
    private val logger: SensorEngineLogger,
    private val sdkVersions: SdkVersions,
    private val sdkConfiguration: SdkConfiguration,
) : SensorEngineFactory {
    override fun createSensorEngine(sensorEngineConfiguration: SensorEngineConfiguration): SensorEngine =
        SensorEngineImpl().apply {
            // The configuration is the only input that changes between calls; every other argument
            // is one of the factory's fixed dependencies.
            init(context, httpClient, idProvider, logger, sensorEngineConfiguration, networkErrorExtractor, sdkVersions, sdkConfiguration)
        }
}
