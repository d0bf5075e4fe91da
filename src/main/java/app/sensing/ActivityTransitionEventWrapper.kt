/*
 * Exposes an ActivityTransitionEvent as SampleInfo: activity type as accuracy, transition type as
 * sample count, and elapsed-realtime nanoseconds as timestamp.
 */
package app.sensing

import com.google.android.gms.location.ActivityTransitionEvent

class ActivityTransitionEventWrapper(
    private val event: ActivityTransitionEvent
) : SampleInfo {

    private val timestampNanos = event.elapsedRealTimeNanos

    override fun getAccuracy(): Int = event.activityType
    override fun getSampleCount(): Int = event.transitionType
    override fun getTimestamp(): Long = timestampNanos
}
