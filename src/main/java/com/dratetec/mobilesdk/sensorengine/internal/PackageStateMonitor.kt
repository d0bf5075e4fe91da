package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Context
import android.content.pm.PackageManager
import api.SdkConfiguration
import app.sensing.DispatcherProvider
import app.sensing.ConfiguredStateManager

/**
 * Holds what ServiceFactory4's case 1 hands it, and declares no other state.
 */
class PackageStateMonitor(
    val dispatcherProvider: DispatcherProvider,
    val sdkConfiguration: SdkConfiguration,
    val recordingManager: ConfiguredStateManager,
    val context: Context,
    val packageManager: PackageManager,
)
