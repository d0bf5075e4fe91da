package app.sensing

import android.content.Context
import api.SensorEngineConfiguration

/** Makes the engine's configuration from the one the SDK hands it. */
class EngineConfigurationFactory {
    fun create(context: Context, configuration: SensorEngineConfiguration): EngineConfiguration =
        EngineConfiguration(
            baseUrl = configuration.baseUrl,
            recordingMode = configuration.recordingMode,
        )
}
