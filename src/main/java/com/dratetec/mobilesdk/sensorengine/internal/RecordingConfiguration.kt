/*
 * Derives the recording flags from the engine's recording mode and the effective config map. Plain
 * construction with no arguments keeps the defaults: no dual mode, no Java-side collection, and
 * the state machine running.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import api.RecordingMode
import app.sensing.EngineConfiguration

data class RecordingConfiguration(
    val dualMode: Boolean = false,
    val javaSideFeSensorCollection: Boolean = false,
    val runStateMachine: Boolean = true,
) {
    companion object Factory{
        fun fromEngineConfiguration(
            internalEngineConfiguration: EngineConfiguration,
            effectiveConfig: Map<String, Any>
        ): RecordingConfiguration {
            val mode = internalEngineConfiguration.recordingMode
            val isModeOneCmt = mode is RecordingMode.RecordingModeOneCmt
            // A flag counts only when its string form is exactly "true". A missing key, "TRUE" or
            // "1" all read as false.
            val dualModeExpEnabled = effectiveConfig["exp_dual_data_collection"]?.toString()?.toBooleanStrictOrNull() == true
            val javaSideExpEnabled = effectiveConfig["exp_java_sensor_collection"]?.toString()?.toBooleanStrictOrNull() == true
            // Dual mode needs the dual recording mode and the dual mode flag.
            val dualMode =
                mode == RecordingMode.RecordingModeDual && dualModeExpEnabled
            // The dual flag enables Java collection even when the mode is not dual. For example, a
            // mode that is neither dual nor one-CMT, with both flags "true", gives
            // javaSideFeSensorCollection true but dualMode false.
            val javaSensorCollection =
                javaSideExpEnabled && (isModeOneCmt || dualModeExpEnabled)

            // Only the one-CMT mode can turn the state machine off.
            val runStateMachine = if (isModeOneCmt){
                (mode as RecordingMode.RecordingModeOneCmt).startStateMachine
            } else {
                true
            }

            return RecordingConfiguration(
                dualMode = dualMode,
                javaSideFeSensorCollection = javaSensorCollection,
                runStateMachine = runStateMachine
            )
        }
    }
}
