/*
 * Adapts a GeofencingEvent to TrackingStatus and wraps its triggering location and geofences in
 * local types.
 */
package app.sensing

import com.google.android.gms.location.GeofencingEvent

class ActivityRecognitionResultData(
    private val data: GeofencingEvent
) : TrackingStatus {

    override fun getPriority() = data.geofenceTransition
    override fun getFix(): LocationFix? = data.triggeringLocation?.let { location -> AndroidLocation(location) }
    override fun getGeofenceEvents(): List<TriggeringGeofence>? = data.triggeringGeofences?.map { RequestIdHolder(it) }
    override fun getCount() = data.errorCode
    /**
     * 0xFFFFFFFF.toInt() is -1, so any other error code, including 0, counts as running.
     */
    override fun isRunning() = getCount() != 0xFFFFFFFF.toInt()
}
