package com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData

/**
 * A record that goes to the filter engine's tick file (serialized as JSON by the TupleSerializer)
 * instead of a database table.
 */
abstract class Tuple : BaseData()

/** A tuple that marks a change of the recording state; the start/stop tuple is one. */
abstract class StateChangeTuple : Tuple()
