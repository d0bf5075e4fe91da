package app.sensing

import com.google.android.gms.location.f_2

class ActivityRecognitionResultData(
    data: f_2
) : TrackingStatus {

    override val priority = data.b
    override val fix = data.d?.let { location -> AndroidLocation(location) }
    override val events = data.c?.map { RequestIdHolder(it) }
    override val count = data.a
    /**
     * A count of -1 (0xFFFFFFFF as Int) means not running; any other count means running.
     */
    override val isRunning = count != 0xFFFFFFFF.toInt()
}
