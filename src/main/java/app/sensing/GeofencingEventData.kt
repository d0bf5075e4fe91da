package app.sensing

/**
 * A geofencing event rebuilt from its recording, for playback: the same view as [GeofenceUpdate].
 */
data class GeofencingEventData(
    val transition: Int,
    val location: LocationFix?,
    val geofences: List<TriggeringGeofence>?,
    val errorCode: Int,
    val hasError: Boolean,
) : TrackingStatus {
    override fun getPriority(): Int = transition

    override fun getFix(): LocationFix? = location

    override fun getGeofenceEvents(): List<TriggeringGeofence>? = geofences

    override fun getCount(): Int = errorCode

    override fun isRunning(): Boolean = hasError
}
