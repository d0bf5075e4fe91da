package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DelayUntilStartConfig

/**
 * Tuple filters
 */
object TupleFilters {

    /**
     * Matches tuples that are not a StateChangeTuple
     */
    val nonStateChangeFilter = DelayUntilStartConfig(NonStateChangePredicate)
}
