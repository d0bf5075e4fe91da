package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.FlushableSource
import app.sensing.LocationFix
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Keeps a wake-up geofence planted around the phone while the recording asks for it, so that leaving
 * it wakes the engine up again.
 */
abstract class WakeupGeofencePlanner : FlushableSource {

    /** The location fixes to plant around; the latest one is replayed to a new plant. */
    @JvmField
    val triggerEvents = MutableSharedFlow<LocationFix>(replay = 1)

    /** Plants or removes the geofence as the configuration and the recording state change; runs until cancelled. */
    abstract override suspend fun flush()

    /** The planting state as it changes. */
    abstract override fun getUpdates(): Flow<PlantingState>

    /** Geofences do not survive a reboot: plant again. */
    abstract fun onBootCompleted()

    /** The phone left the geofence: plant a new one around where it is now. */
    abstract fun onGeofenceBroken()
}
