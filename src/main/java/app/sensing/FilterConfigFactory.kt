/*
 * Builds a FilterConfigResult that takes its JSON from the filterengine_config_json entry, or an
 * empty string if that entry is absent or not a String, with a flag that is the inverse of
 * dualMode.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration
import app.filterengine.FilterEngineConfig

class FilterConfigFactory : SessionBuilder {
    override fun build(
        recordingConfiguration: RecordingConfiguration,
        sdkConfiguration: Map<String, Any?>
    ): FilterConfigResult {
        val fe = FilterEngineConfig(
            true,
            true,
            false,
            sdkConfiguration["filterengine_config_json"] as? String ?: "",
            -1
        )
        return FilterConfigResult(fe, !recordingConfiguration.dualMode)
    }
}
