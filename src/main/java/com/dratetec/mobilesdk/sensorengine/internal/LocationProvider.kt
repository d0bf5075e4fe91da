/*
 * Supplies location fixes as flows. It prefers the fused client when one was created and otherwise
 * falls back to LocationManager callbacks. Fixes from observeStream are mirrored into a shared
 * flow that observeAll exposes. Both stream methods have the permission watcher process the
 * location permissions when collection starts.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.location.LocationManager
import app.sensing.HandlerProvider
import app.sensing.LocationFix
import app.sensing.LocationRequestProvider
import app.sensing.LocationRequestConfiguration
import app.sensing.SensorSource
import app.sensing.StringListHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

class LocationProvider(
    fusedLocationClientProvider: LocationRequestProvider,
    private val locationManager: LocationManager,
    val handlerProvider: HandlerProvider,
    private val permissionWatcher: StringListHandler
) : SensorSource {

    /**
     * Backs snapshot. It starts as null, so snapshot returns null until a fix is stored here.
     */
    val lastLocation = MutableStateFlow<LocationFix?>(null)
    private val fusedClient = fusedLocationClientProvider.createRequest()
    /**
     * This flow has no replay and no buffer. With no observeAll subscriber, a fix is dropped;
     * otherwise emit suspends the location stream until every subscriber takes the fix.
     */
    private val locationEvents = MutableSharedFlow<LocationFix>()

    override fun snapshot(): LocationFix? = lastLocation.value

    override fun observeAll(): Flow<LocationFix> = this.locationEvents

    override fun observeStream(config: LocationRequestConfiguration): Flow<LocationFix> {
        // fusedClient is null when createRequest gave none. In that case LocationManagerFlow
        // drives a callbackFlow instead.
        val locationFlow = fusedClient?.let { client ->
            FusedLocationFlow(client, config, this).fusedLocationFlow()
        } ?: callbackFlow { LocationManagerFlow(config, this@LocationProvider, locationManager).run(this) }
        return locationFlow
            .onEach { locationEvents.emit(it) }
            .onStart { permissionWatcher.processKeys(requiredPermissions) }
    }

    override fun observeFiltered(config: LocationRequestConfiguration): Flow<LocationFix> {
        // This path always uses LocationManager and never feeds locationEvents, so observeAll does
        // not see these fixes.
        return callbackFlow { LocationManagerFlow(config, this@LocationProvider, locationManager).run(this) }
            .onStart {
                permissionWatcher.processKeys(requiredPermissions)
            }
    }

    companion object {
        val requiredPermissions: List<String> = listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
    }
}
