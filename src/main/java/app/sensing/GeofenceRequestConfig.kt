package app.sensing

/**
 * Collector request for the two geofences planted around the last fix: the inner one of [radius]
 * and the backup of [backupRadius] (metres), with Play Services' loitering delay (ms) and
 * notification responsiveness (ms).
 */
data class GeofenceRequestConfig(
    val radius: Float = 100f,
    val backupRadius: Float = 500f,
    val loiteringDelay: Int = 0,
    val responsiveness: Int = 0,
    val requestId: String = "TMO_GEOFENCE",
    val backupRequestId: String = "TMO_GEOFENCE_BACKUP",
) : ActivityRequest()
