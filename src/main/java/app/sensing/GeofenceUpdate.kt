package app.sensing

import com.google.android.gms.location.GeofencingEvent

/**
 * A geofencing event from Play services as the engine reads it: the transition, the fix that
 * triggered it, the geofences it concerns, and the error code when [isRunning] (hasError) is set.
 */
class GeofenceUpdate(private val event: GeofencingEvent) : TrackingStatus {
    override fun getPriority(): Int = event.geofenceTransition

    override fun getFix(): LocationFix? = event.triggeringLocation?.let { AndroidLocation(it) }

    override fun getGeofenceEvents(): List<TriggeringGeofence>? = event.triggeringGeofences?.map { RequestIdHolder(it) }

    override fun getCount(): Int = event.errorCode

    override fun isRunning(): Boolean = event.hasError()
}
