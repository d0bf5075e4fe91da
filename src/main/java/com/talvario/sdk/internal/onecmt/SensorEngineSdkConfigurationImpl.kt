/*
 * Exposes three internal configuration values as a map in a state flow, each under a fixed string
 * key. It republishes a freshly built map whenever publishChanges is called. The flow starts with
 * the values read at construction, so later changes to the extensions reach collectors only after
 * publishChanges runs.
 */
package com.talvario.sdk.internal.onecmt

import com.talvario.sdk.InternalConfigExtensions
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import api.SdkConfiguration

internal class SensorEngineSdkConfigurationImpl(
    private val internalConfigExtensions: InternalConfigExtensions,
) : SdkConfiguration, SensorEngineSdkConfigRefresher {

    /**
     * Building the map during construction works because internalConfigExtensions is a constructor
     * property, assigned before this initializer runs.
     */
    private val mutableConfigFlow: MutableStateFlow<Map<String, Any?>> =
        MutableStateFlow(buildConfigMap())

    private val configFlow: Flow<Map<String, Any?>> =
        mutableConfigFlow.asStateFlow()

    private fun buildConfigMap() = mapOf(
        FILTER_ENGINE_CONFIG_JSON to
            internalConfigExtensions.filterEngineConfigJson,
        SENSOR_FLOW_CONFIG_JSON to
            internalConfigExtensions.sensorFlowConfigJson,
        EXPERIMENTAL_JAVA_SENSOR_COLLECTION to
            internalConfigExtensions.isJavaSideSensorCollectionEnabled,
    )

    override fun getConfigFlow(): Flow<Map<String, Any?>> = configFlow

    override fun publishChanges() {
        // A state flow skips emission when the new map equals the current one, so republishing
        // unchanged values notifies no collectors.
        mutableConfigFlow.value = buildConfigMap()
    }

    private companion object {
        const val FILTER_ENGINE_CONFIG_JSON = "filterengine_config_json"
        const val SENSOR_FLOW_CONFIG_JSON = "sensorflow_config_json"
        const val EXPERIMENTAL_JAVA_SENSOR_COLLECTION = "exp_java_sensor_collection"
    }
}
