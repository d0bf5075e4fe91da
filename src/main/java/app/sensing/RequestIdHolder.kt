package app.sensing

import com.google.android.gms.location.d

class RequestIdHolder(
    request: d
) : Named2 {
    /**
     * request.a() is called once, at construction. getName returns that stored value.
     */
    private val requestId: String =
        request.a()

    override fun getName(): String = requestId
}
