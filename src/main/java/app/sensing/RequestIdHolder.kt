package app.sensing

import com.google.android.gms.location.Geofence

class RequestIdHolder(
    request: Geofence
) : Named2 {
    /**
     * request.a() is called once, at construction. getName returns that stored value.
     */
    private val requestId: String =
        request.a()

    override fun getName(): String = requestId
}
