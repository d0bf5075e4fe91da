package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ActivityRecognitionFlow
import app.sensing.PeriodInfo
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTuple
import kotlinx.coroutines.flow.FlowCollector

/**
 * FlowCollector for activity recognition results.
 * Maps each detected activity of a result to a UserActivityTuple and emits it downstream.
 */
internal class ActivityRecognitionMapCollector(
    private val downstream: FlowCollector<UserActivityTuple>,
    private val activityRecognition: ActivityRecognitionFlow
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // Every value must be a PeriodInfo, or this cast throws.
        val result = value as PeriodInfo
        val mapper = activityRecognition.userActivityConverter
        // getEnd is the activity type and getStart its confidence; all share the result's time.
        for (activity in result.periods) {
            downstream.emit(UserActivityTuple(mapper.toActivityType(activity.end), activity.start, result.startTime))
        }
    }
}
