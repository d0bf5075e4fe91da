package app.sensing

/**
 * Collector configuration of the wake-up geofences: an inner fence (enter*) and a wider backup fence
 * (exit*) around the last fix, each with its radius in metres, notification responsiveness in ms and
 * request id; [loiteringDelay] is in ms.
 */
data class GeofenceRequestConfig(
    val enterRadius: Float = 100.0F,
    val exitRadius: Float = 500.0F,
    val loiteringDelay: Int = 30_000,
    val responsiveness: Int = 0,
    val enterRequestId: String = "TMO_WAKEUP_GEOFENCE",
    val exitRequestId: String = "TMO_WAKEUP_GEOFENCE_BACKUP",
) : ActivityRequest() {

    /** All defaults; the argument is ignored. */
    constructor(@Suppress("UNUSED_PARAMETER") mask: Int) : this()

    val enterResponsiveness: Int
        get() = responsiveness

    val exitResponsiveness: Int
        get() = responsiveness
}
