/*
 * Turns each received list of activity transition samples into ENTER or EXIT tuples, sorts them
 * with ActivityTransitionComparator, logs the sorted list and emits only the first tuple
 * downstream. A list with no usable samples emits nothing.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionType
import app.sensing.ActivityTransitionComparator
import app.sensing.ActivityUpdatesProvider
import app.sensing.ArrayListProvider
import app.sensing.SampleInfo
import app.sensing.SensorLogger
import kotlinx.coroutines.flow.FlowCollector
import java.util.concurrent.TimeUnit

/**
 * FlowCollector for activity transition results.
 * Maps the transitions to sorted UserActivityTransitionTuples and emits the first one downstream.
 */
internal class UserActivityTransitionMapCollector<T>(
    private val downstream: FlowCollector<UserActivityTransitionTuple>,
    private val activityUpdates: ActivityUpdatesProvider
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        // value must be an ArrayListProvider, or the cast throws ClassCastException.
        val transitions = value as ArrayListProvider
        val mapCollector = activityUpdates.activityTypeMapper
        val tuples = ArrayList<UserActivityTransitionTuple>()
        @Suppress("UNCHECKED_CAST")
        for (transition in transitions.getList() as ArrayList<SampleInfo>) {
            // getSampleCount picks the transition kind: 0 gives ENTER, 1 gives EXIT and any other
            // count drops the sample. The nanosecond timestamp is truncated to milliseconds, so
            // 2_500_000_999 ns gives 2500 ms.
            val tuple: UserActivityTransitionTuple? = when (transition.getSampleCount()) {
                0 -> UserActivityTransitionTuple(
                    UserActivityTransitionType.ENTER,
                    mapCollector.toActivityType(transition.getAccuracy()),
                    TimeUnit.NANOSECONDS.toMillis(transition.getTimestamp())
                )
                1 -> UserActivityTransitionTuple(
                    UserActivityTransitionType.EXIT,
                    mapCollector.toActivityType(transition.getAccuracy()),
                    TimeUnit.NANOSECONDS.toMillis(transition.getTimestamp())
                )
                else -> null
            }
            if (tuple != null) {
                tuples.add(tuple)
            }
        }
        // sortedWith returns a new list and leaves tuples unchanged, so which tuple comes first
        // depends only on ActivityTransitionComparator.
        val sorted = tuples.sortedWith(ActivityTransitionComparator<UserActivityTransitionTuple>())
        // The sorted list is logged through SensorLogger.error on every call, even when it is
        // empty.
        SensorLogger.error(
            sorted.javaClass.simpleName,
            "user activity transitions: $sorted",
            emptyMap(),
            null
        )
        // Only one transition per received list reaches downstream, and the others are dropped
        // after logging.
        val first = sorted.firstOrNull()
        if (first != null) {
            downstream.emit(first)
        }
    }
}
