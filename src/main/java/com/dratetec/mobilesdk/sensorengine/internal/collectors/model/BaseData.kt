package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlin.reflect.KClass

/**
 * Base of every item that flows through the sensor pipeline: sensor samples, locations, events,
 * state changes and tuples. The marker interfaces say what the pipeline does with an item
 * ([Persisted] is stored, [DownSampled] goes to Pablo, [StateAffecting] may change the driving
 * state, [FixedFloatEncodable] is scaled before it is stored).
 */
abstract class BaseData {
    /**
     * The collector that produced this item, or null for items no collector produced (states,
     * events). Not serialized.
     */
    @Transient
    open val collectorOrigin: KClass<out BaseCollector<*>>? = null
}

/** Data of a collector's own life cycle (start, timeout) rather than a measurement. */
interface CollectorData

/** Data that can move the driving state machine to another state. */
interface StateAffecting

/** Data that carries the battery level (0 to 1) read when it was taken. */
interface Battery {
    val batteryLevel: Float
}
