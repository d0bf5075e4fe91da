/*
 * For a GeofenceRequestConfig, takes one location snapshot and plants two exit-only circular
 * fences around it, one with the primary radius and one with the backup radius. It then merges the
 * system's geofence-break stream with GeofenceBreakFlow, which watches every location update.
 * lastLocation holds the snapshot from the latest createDataFlow call. GeofenceCollectorFlow runs
 * when collection starts, and errors that reach the end go to LocationEmissionFailureHandler.
 * createGeofenceData builds a GeofenceData record, stamping it with the time source and the
 * battery level.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import app.retry.RetryPolicies
import com.google.android.gms.location.GeofencingRequest
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceBreakFlow
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceCollectorFlow
import com.dratetec.mobilesdk.sensorengine.internal.LocationEmissionFailureHandler
import com.dratetec.mobilesdk.sensorengine.internal.SystemGeofenceBreaksFlow
import com.dratetec.mobilesdk.sensorengine.internal.SystemGeofenceBreaksBlock
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.retryWhen
import java.util.concurrent.TimeUnit

class GeofenceManager(
    val dataConverter: LocationDataMapper,
    val locationProvider: SensorSource,
    val timeProvider: TimestampSource,
    val client: GeofenceWatcher,
    val batteryInfo: StatusSource
) : BaseCollector<ActivityRequest>() {

    /**
     * Overwritten by each createDataFlow call. It is null when no fix was available then.
     */
    var lastLocation: LocationFix? = null

    override fun createDataFlow(activityRequest: ActivityRequest): Flow<BaseData> {
        val request = activityRequest as GeofenceRequestConfig

        // Find current location once - needed to build the fence
        val currentLocation = locationProvider.snapshot()
        lastLocation = currentLocation

        val systemFlow: Flow<BaseData>
        // Without a fix no fence can be built. Only the location-based flow then runs (it too
        // waits for a fence center).
        if (currentLocation == null) {
            LogTags.logger.error(
                GeofenceManager::class.java.simpleName,
                "Failed to plant geofence",
                hashMapOf("reason" to "No location to plant a geofence"),
                null
            )
            // An empty flow completes at once, so the merge below carries on with the
            // location-based flow alone.
            systemFlow = emptyFlow()
        } else {
            // The backoff policy is built from 1000 ms and one hour (3,600,000 ms) and is used
            // only by retryWhen on the system flow.
            val retryPolicy = RetryPolicies.backoff(1000L, TimeUnit.HOURS.toMillis(1L))

            // Never expiring, exit-only fences.
            val firstGeofence = com.google.android.gms.location.Geofence.Builder()
            firstGeofence.setExpirationDuration(-1L)
            firstGeofence.setTransitionTypes(2)
            firstGeofence.setCircularRegion(
                currentLocation.latitude,
                currentLocation.longitude,
                request.radius
            )
            firstGeofence.setLoiteringDelay(request.loiteringDelay)
            firstGeofence.setRequestId(request.requestId)

            val secondGeofence = com.google.android.gms.location.Geofence.Builder()
            secondGeofence.setExpirationDuration(-1L)
            secondGeofence.setTransitionTypes(2)
            // Same center as the first fence but with backupRadius and its own request id, so a
            // break of either fence keeps a distinct id.
            secondGeofence.setCircularRegion(
                currentLocation.latitude,
                currentLocation.longitude,
                request.backupRadius
            )
            secondGeofence.setLoiteringDelay(request.loiteringDelay)
            secondGeofence.setRequestId(request.backupRequestId)

            // Both fences go into one request, with an exit as the initial trigger (2). build()
            // checks that a geofence has been added, which always holds here.
            val geofences = ArrayList<com.google.android.gms.location.Geofence>()
            geofences.add(firstGeofence.build())
            geofences.add(secondGeofence.build())
            val geofencingRequest = GeofencingRequest.Builder().addGeofences(geofences).setInitialTrigger(2).build()

            // Wrapping in flow {} defers registration until collection. Every retry re-collects,
            // which calls watchGeofences again with the same request.
            systemFlow = flow<BaseData> {
                SystemGeofenceBreaksFlow(
                    client.watchGeofences(geofencingRequest),
                    this@GeofenceManager,
                    request
                )(this)
            }.retryWhen { cause, attempt -> SystemGeofenceBreaksBlock(retryPolicy)(this, cause, attempt) }
        }

        val flows = arrayOf<Flow<BaseData>>(
            systemFlow,
            GeofenceBreakFlow(
                locationProvider.observeAll(),
                this,
                request
            )
        )

        // merge collects both flows concurrently. onStart runs before either emits, and catch sees
        // only errors that escape both flows, including those after the system flow stops
        // retrying.
        return merge(*flows)
            .onStart { GeofenceCollectorFlow(this@GeofenceManager).collectData(this) }
            .catch { cause -> LocationEmissionFailureHandler()(this, cause) }
    }

    fun createGeofenceData(
        reason: String,
        speedMps: Float,
        fence: LocationFix?,
        current: LocationFix?,
        eventType: String,
        customHeading: Float?
    ): GeofenceData {
        // A null fix yields a null location in the record.
        val fenceLoc = fence?.let { GeofenceLocation(it) }
        val currentLoc = current?.let { GeofenceLocation(it) }
        val timestamp = timeProvider.count
        val batteryLevel = batteryInfo.signalStrength

        // Device activity "UNKNOWN", transition "exit" and 0L are the same on every record.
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
