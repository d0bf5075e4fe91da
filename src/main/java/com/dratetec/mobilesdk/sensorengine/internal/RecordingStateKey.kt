package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState

/** Keys a recording state by whether it is a driving state, the one thing Wi-Fi readings depend on. */
enum class RecordingStateKey : (ConfiguredState) -> Any? {
    INSTANCE;

    override fun invoke(state: ConfiguredState): Any? = state.isDriving
}
