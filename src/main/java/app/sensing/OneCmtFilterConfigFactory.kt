/*
 * Builds the filter engine config from the recording configuration and the SDK map. Its JSON comes
 * from the map, from the dual-mode setting, or is empty. The result's second value is the negation
 * of javaSideFeSensorCollection.
 */
package app.sensing

import app.filterengine.FilterEngineConfig
import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration

/**
 * Builds the filter config with default values, accounting for overrides in the sdk configuration.
 */
class OneCmtFilterConfigFactory : SessionBuilder {
    override fun build(
        recordingConfiguration: RecordingConfiguration,
        sdkConfiguration: Map<String, Any>
    ): FilterConfigResult {
        // The as? cast means a non-String entry, such as a number, counts as absent. Then dualMode
        // true gives "{\"impact_detection\" : 0}" and false gives "".
        val filterEngineImpactDetector =
            sdkConfiguration["filterengine_config_json"] as? String
                ?: if (recordingConfiguration.dualMode) {
                    "{\"impact_detection\" : 0}"
                } else {
                    ""
                }

        return FilterConfigResult(
            FilterEngineConfig(
                batteryOptimization = true,
                debug = true,
                realtimeMode = false,
                filterManagerID = -1,
                configJSON = filterEngineImpactDetector,
            ),
            !recordingConfiguration.javaSideFeSensorCollection,
        )
    }
}
