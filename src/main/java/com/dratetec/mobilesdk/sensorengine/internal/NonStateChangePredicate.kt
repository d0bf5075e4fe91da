package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StateChangeTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple

/**
 * Matches tuples that are not a [StateChangeTuple].
 * @see TupleFilters.nonStateChangeFilter
 */
internal  object NonStateChangePredicate: (Tuple) -> Boolean {
    /**
     * True for any tuple that is not a StateChangeTuple or a subclass of it.
     */
    override fun invoke(value: Tuple): Boolean {
        return value !is StateChangeTuple
    }
}
