package com.dratetec.mobilesdk.sensorengine.internal

import android.content.SharedPreferences
import app.sensing.ConfigTupleSource
import app.sensing.ConfiguredStateManager
import app.sensing.StringSource
import app.sensing.TimeProvider

/**
 * Holds what ServiceFactory4's default case hands it, and declares no other state.
 */
class PreferenceStateStore(
    val recordingManager: ConfiguredStateManager,
    val timeProvider: TimeProvider,
    val sharedPreferences: SharedPreferences,
    val stringSource: StringSource,
    val configSource: ConfigTupleSource,
)
