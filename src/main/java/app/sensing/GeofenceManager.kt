package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import app.checks.Preconditions
import app.coroutines.CoroutineUtils
import app.retry.RetryPolicies
import com.google.android.gms.location.GeofencingRequest
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceBreakFlow
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceCollectorFlow
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceFlowErrorBlock
import com.dratetec.mobilesdk.sensorengine.internal.MissingLocationBlock
import com.dratetec.mobilesdk.sensorengine.internal.SystemGeofenceBreaksFlow
import com.dratetec.mobilesdk.sensorengine.internal.SystemGeofenceBreaksBlock
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import java.util.concurrent.TimeUnit

/**
 * Collector that plants two fences around the current position and merges system geofence events
 * with breaks derived from location updates.
 */
class GeofenceManager(
    val dataConverter: LocationDataConverter,
    val locationProvider: LocationProvider,
    val timeProvider: TimeProvider2,
    val client: GeofenceWatcher,
    val batteryInfo: StatusSource
) : BaseCollector<ActivityRequest>() {

    /**
     * Overwritten on every createDataFlow call, and set to null when no fix was available.
     */
    var lastLocation: LocationFix? = null

    override fun createDataFlow(activityRequest: ActivityRequest): Flow<BaseData> {
        // Any other ActivityRequest type throws ClassCastException here.
        val request = activityRequest as GeofenceRequestConfig

        // Find current location once - needed to build the fence
        val currentLocation = locationProvider.snapshot()
        lastLocation = currentLocation

        val systemFlow: Flow<Any?>
        // Without a fix no fence can be built. Only the missing-location flow and the
        // location-based flow then run.
        if (currentLocation == null) {
            LogTags.LOGGER.log(
                GeofenceManager::class.java.simpleName,
                "Failed to plant geofence",
                hashMapOf("reason" to "No location to plant a geofence"),
                null
            )
            systemFlow = flow(MissingLocationBlock(null))
        } else {
            // The arguments are 1000 ms and one hour in milliseconds (3,600,000).
            val retryPolicy = RetryPolicies.backoff(1000L, TimeUnit.HOURS.toMillis(1L))

            val firstGeofence = com.google.android.gms.location.Geofence.a_2()
            firstGeofence.c(-1L)
            firstGeofence.b = 2
            firstGeofence.b(
                currentLocation.longitude,
                currentLocation.latitude,
                request.radius
            )
            firstGeofence.h = request.loiteringDelay
            firstGeofence.d(request.requestId)

            val secondGeofence = com.google.android.gms.location.Geofence.a_2()
            secondGeofence.c(-1L)
            secondGeofence.b = 2
            secondGeofence.b(
                currentLocation.longitude,
                currentLocation.latitude,
                request.backupRadius
            )
            secondGeofence.h = request.loiteringDelay
            secondGeofence.d(request.backupRequestId)

            // Both fences go into one request. The check below always passes, since two are added
            // just before it.
            val geofences = ArrayList<Any?>()
            geofences.add(firstGeofence.a())
            geofences.add(secondGeofence.a())
            Preconditions.checkArgument("No geofence has been added to this request.", geofences.isNotEmpty())
            @Suppress("UNCHECKED_CAST")
            val geofencingRequest = GeofencingRequest(geofences as List<Nothing>, 2, "", null)

            // retryWhen is attached to the system flow before merging, so a retry resubscribes
            // only that source. The location-based flow keeps running.
            systemFlow = flow(
                SystemGeofenceBreaksFlow(
                    client.watchGeofences(geofencingRequest),
                    null,
                    this,
                    request
                )
            ).retryWhen(SystemGeofenceBreaksBlock(retryPolicy, null))
        }

        val flows = arrayOf<Flow<Any?>>(
            systemFlow,
            GeofenceBreakFlow(
                locationProvider.observeAll(),
                this,
                request
            )
        )

        // catch sits last, so it also sees errors thrown from onStart. An error from either merged
        // source ends the whole flow.
        return CoroutineUtils.merge(*flows)
            .onStart(GeofenceCollectorFlow(this, null))
            .catch(GeofenceFlowErrorBlock(null))
    }

    /**
     * A null fence or current gives a null location field. Timestamp and battery level are read at
     * call time. "UNKNOWN", "exit" and 0L are always fixed.
     */
    fun createGeofenceData(
        reason: String,
        speedMps: Float,
        fence: LocationFix?,
        current: LocationFix?,
        eventType: String,
        customHeading: Float?
    ): GeofenceData {
        val fenceLoc = fence?.let { GeofenceLocation(it) }
        val currentLoc = current?.let { GeofenceLocation(it) }
        val timestamp = timeProvider.count
        val batteryLevel = batteryInfo.signalStrength

        return GeofenceData(
            reason,
            speedMps,
            fenceLoc,
            currentLoc,
            timestamp,
            batteryLevel,
            "UNKNOWN",
            eventType,
            customHeading,
            "exit",
            0L
        )
    }
}
