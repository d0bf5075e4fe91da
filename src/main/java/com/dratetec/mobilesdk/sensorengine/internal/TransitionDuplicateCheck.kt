package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionTuple
import java.util.concurrent.TimeUnit

object TransitionDuplicateCheck : (
    UserActivityTransitionTuple,
    UserActivityTransitionTuple
) -> Boolean {
    /**
     * The gap is truncated to whole seconds: 599_999 ms gives 599 s and counts as a duplicate,
     * while 600_000 ms gives 600 s and does not.
     */
    private const val DEBOUNCE_THRESHOLD_IN_SECONDS = 600L

    override fun invoke(
        old: UserActivityTransitionTuple,
        new: UserActivityTransitionTuple
    ): Boolean {
        //handle same activity type and transition type, check if they are really recurrent inside
        //a small window, i.e. 10 mins
        return old.activityType == new.activityType &&
            old.transitionType == new.transitionType &&
            TimeUnit.MILLISECONDS.toSeconds(new.timestampMillis - old.timestampMillis) < DEBOUNCE_THRESHOLD_IN_SECONDS
    }
}
