package app.sensing

import com.google.android.gms.location.ActivityTransitionResult

class ActivityTransitionEventList(
    src: ActivityTransitionResult
) : ArrayListProvider {
    /**
     * Built once at construction, keeping the transition events in their original order.
     */
    override val list =
        src.transitionEvents.map { event ->
            ActivityTransitionEventWrapper(event)
        }
}
