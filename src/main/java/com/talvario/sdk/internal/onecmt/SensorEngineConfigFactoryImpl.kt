package com.talvario.sdk.internal.onecmt

import api.RecordingMode
import api.SensorEngineConfiguration
import com.talvario.sdk.InternalConfigExtensions
import com.talvario.sdk.internal.featureflags.FeatureFlags
import com.talvario.sdk.types.ServiceConfiguration

/**
 * The sensor engine's configuration: the app's server, and recording through the core SDK's
 * engine alone (with its own drive detection) when that collection path is on.
 */
class SensorEngineConfigFactoryImpl(
    private val configuration: ServiceConfiguration,
    private val extensions: InternalConfigExtensions,
    private val flags: FeatureFlags,
) : SensorEngineConfigFactory {
    override fun create(): SensorEngineConfiguration = SensorEngineConfiguration(
        baseUrl = configuration.endpoint,
        recordingMode = if (flags.dataCollectionOneCmt) {
            RecordingMode.RecordingModeOneCmt(startStateMachine = extensions.isJavaSideSensorCollectionEnabled)
        } else {
            RecordingMode.RecordingModeDual
        },
    )
}
