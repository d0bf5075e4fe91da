package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState

/** Whether the current state records data, and if so in which configured state. */
sealed class RecordingState {
    data class RecordingActive(val configuredState: ConfiguredState) : RecordingState()

    object RecordingNotActive : RecordingState()
}

/** Marks that the data sources of a recording state are running, so the processors start. */
object DataSourceState
