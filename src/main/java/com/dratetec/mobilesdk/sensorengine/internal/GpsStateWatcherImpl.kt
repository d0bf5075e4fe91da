package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.LocationPermissionStateSource
import app.sensing.StreamSource
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow

/**
 * Tracks the GPS state by polling the GPS state provider once every [POLL_INTERVAL_MILLIS].
 */
internal class GpsStateWatcherImpl(
    private val gpsStateProvider: LocationPermissionStateSource,
) : StreamSource {

    /**
     * GPS state flow that polls the provider at fixed intervals, emitting
     * the current state first and then once per poll interval.
     */
    val gpsStateFlow: Flow<LocationPermissionState> = flow {
        // Bounded at Int.MAX_VALUE polls, roughly 4,085 years at one minute each, so in practice
        // it runs until the collector cancels it during delay.
        repeat(Int.MAX_VALUE) {
            // Equal consecutive states are dropped by distinctUntilChanged, so collectors see only
            // changes.
            emit(gpsStateProvider.locationPermissionState)
            delay(POLL_INTERVAL_MILLIS)
        }
    }.distinctUntilChanged()

    override fun observe(): Flow<LocationPermissionState> = gpsStateFlow

    companion object {
        /**
         * Poll interval for GPS state checks
         */
        internal val POLL_INTERVAL_MILLIS = TimeUnit.MINUTES.toMillis(1)
    }
}
