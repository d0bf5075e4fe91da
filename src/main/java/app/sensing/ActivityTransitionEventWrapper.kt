package app.sensing

import com.google.android.gms.location.ActivityTransitionEvent

class ActivityTransitionEventWrapper(
    private val event: ActivityTransitionEvent
) : SampleInfo {

    /**
     * Captured once at construction; accuracy and count are read on each call.
     */
    private val timestampNanos = event.c

    override fun getAccuracy(): Int = event.a
    override fun getSampleCount(): Int = event.b
    override fun getTimestamp(): Long = timestampNanos
}
