package app.sensing

import com.google.android.gms.location.Geofence

class RequestIdHolder(
    request: Geofence
) : TriggeringGeofence {
    /**
     * request.requestId is read once, at construction. getName returns that stored value.
     */
    private val requestId: String =
        request.requestId

    override fun getName(): String = requestId
}
