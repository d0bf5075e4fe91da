package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState

/** Extracts the [ConfiguredState.isDriving] flag from a [ConfiguredState]. */
internal object ConfiguredStateExtractor : (ConfiguredState) -> Boolean {
    /**
     * As an object it can be passed wherever a (ConfiguredState) -> Boolean is expected.
     */
    override operator fun invoke(configuredState: ConfiguredState): Boolean {
        return configuredState.isDriving
    }
}
