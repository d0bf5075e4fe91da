/*
 * Turns fused location callbacks into a cold Flow of LocationFix values. Each collection builds a
 * LocationRequest from requestSettings and registers a fresh callback, which runs on the looper of
 * locationProvider's handler. The callback wraps each location, may store it as
 * locationProvider.lastLocation, and emits it. When the collector stops, the callback is
 * unregistered.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import app.sensing.AndroidLocation
import app.sensing.LocationFix
import app.sensing.LocationRequestConfiguration
import app.sensing.SensorLogger

/**
 * Wraps Google's FusedLocation API
 */
internal class FusedLocationFlow(
    private val locationClient: FusedLocationProviderClient,
    private val requestSettings: LocationRequestConfiguration,
    private val locationProvider: LocationProvider
) {
    
    fun fusedLocationFlow(): Flow<LocationFix> = callbackFlow {
        val fusedLocationListener = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                // Null entries are skipped, and a batch of three locations gives three emissions
                // in the batch's order.
                locationResult.locations
                    .filterNotNull()
                    .forEach { location ->
                        val locationFix = AndroidLocation(location)
                        // keep accurate fixes as the provider's last location when the settings allow it
                        if (requestSettings.isEnabled &&
                            locationFix.src.accuracy <= 50f
                        ) {
                            // The bound is inclusive: an accuracy of 50f is stored, but 50.1f is
                            // not. Inaccurate fixes are still emitted.
                            locationProvider.lastLocation.value = locationFix
                        }
                        // trySend never suspends the looper thread. If the channel rejects the
                        // value, the result is ignored and that fix is lost, though lastLocation
                        // may already hold it.
                        trySend(locationFix)
                    }
            }
        }

        // The same listener instance is passed to removeLocationUpdates on close, so it must stay
        // the one registered here.
        locationClient.requestLocationUpdates(
            LocationRequest.Builder(
                requestSettings.batchSize,
                FrequencyUtils.hzToMillis(requestSettings.hertz)
            )
                .apply {
                    setMinUpdateIntervalMillis(FrequencyUtils.hzToMillis(requestSettings.rateHertz))
                    setMinUpdateDistanceMeters(requestSettings.threshold)
                    setMaxUpdateDelayMillis(FrequencyUtils.hzToMillis(requestSettings.maxDistance))
                }
                .build(),
            fusedLocationListener,
            locationProvider.handlerProvider.handler.looper
        )

        // Keeps the producer open until collection ends. A failure while removing updates is only
        // logged, so cancellation still completes.
        awaitClose {
            try {
                locationClient.removeLocationUpdates(fusedLocationListener)
            } catch (exception: Exception) {
                SensorLogger.debug(
                    this::class.java.simpleName,
                    "Error removing location updates",
                    emptyMap(),
                    exception
                )
            }
        }
    }
}
