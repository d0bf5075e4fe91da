/*
 * Resumes StateDataInserterImpl.insertStateDataPoint: invokeSuspend stores the incoming result,
 * flags label and calls insertStateDataPoint again with itself as continuation. The file
 * suppression permits subclassing the internal ContinuationImpl.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/**
 * Continuation for StateDataInserterImpl.insertStateDataPoint.
 * Sets the Int.MIN_VALUE bit on the label and re-enters the function.
 */
internal class InsertStateDataPointContinuation(
    val inserter: StateDataInserterImpl,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {

    var inserterRef: StateDataInserterImpl? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // Only the sign bit is set and the lower bits stay, so label 1 becomes -2147483647.
        label = label or Int.MIN_VALUE
        return StateDataInserterImpl.insertStateDataPoint(inserter, null, this)
    }
}
