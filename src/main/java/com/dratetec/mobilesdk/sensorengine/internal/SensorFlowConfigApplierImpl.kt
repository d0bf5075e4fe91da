package com.dratetec.mobilesdk.sensorengine.internal

import api.SdkConfiguration
import app.sensing.DispatcherProvider
import app.sensing.Flushable
import app.sensing.GsonHolder
import app.sensing.SensorFlowWrapper
import javax.inject.Provider
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Hands the server's sensor flow configuration (the JSON under "sensorflow_config_json") to the
 * sensor flow each time it changes; a missing or malformed configuration is handed over empty.
 */
internal class SensorFlowConfigApplierImpl(
    private val sdkConfiguration: SdkConfiguration,
    private val sensorFlowWrapperProvider: Provider<SensorFlowWrapper>,
    private val dispatcherProvider: DispatcherProvider,
    val gsonHolder: GsonHolder,
) : Flushable {
    override suspend fun flush() {
        withContext(dispatcherProvider.defaultDispatcher) {
            sdkConfiguration.getConfigFlow()
                .map { it["sensorflow_config_json"] as? String ?: "" }
                .distinctUntilChanged()
                .collect { json ->
                    SensorFlowConfigJsonMapper(
                        { config -> sensorFlowWrapperProvider.get().setRemoteConfig(config) },
                        this@SensorFlowConfigApplierImpl
                    ).emit(json)
                }
        }
    }
}
