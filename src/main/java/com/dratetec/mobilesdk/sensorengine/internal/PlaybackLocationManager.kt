/*
 * Replays recorded location samples as location fixes. emitLocation converts each sample through
 * the LocationRecorder and emits it into one shared flow, which every observe method returns. The
 * request passed to the observe methods decides which fixes snapshot keeps, so snapshot stays null
 * until a request is stored.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import app.sensing.LocationFix
import app.sensing.LocationRecorder
import app.sensing.LocationRequestConfiguration
import app.sensing.SensorSource

internal class PlaybackLocationManager(
    private val converter: LocationRecorder,
) : SensorSource {

    /**
     * No replay and a single buffer slot mean emit suspends while a collector is still holding the
     * previous fix, and fixes emitted with no collectors are dropped.
     */
    private val locations = MutableSharedFlow<LocationFix>(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.SUSPEND,
    )
    private var request: LocationRequestConfiguration? = null

    private var lastLocation: LocationFix? = null

    override fun snapshot(): LocationFix? = lastLocation

    override fun observeAll(): Flow<LocationFix> = locations

    override fun observeFiltered(
        request: LocationRequestConfiguration,
    ): Flow<LocationFix> {
        // Each call overwrites the stored request, and all callers share the same flow.
        this.request = request
        return locations
    }

    override fun observeStream(request: LocationRequestConfiguration): Flow<LocationFix> {
        this.request = request
        return locations
    }

    suspend fun emitLocation(data: RecordedLocationData) {
        val location = converter.recordUpdate(data)

        // Emitting comes before the accuracy check, so a fix with verticalAccuracy 80 still
        // reaches collectors but never becomes the snapshot.
        locations.emit(location)

        // Only remember sufficiently accurate fixes while the request is enabled.
        request?.let { converterConfig ->
            if (converterConfig.isEnabled && location.verticalAccuracy <= 50.0f) {
                lastLocation = location
            }
        }
    }
}
