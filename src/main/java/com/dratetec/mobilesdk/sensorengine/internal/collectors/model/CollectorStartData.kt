package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlin.reflect.KClass

/** Emitted when a collector starts: which collector, and when. */
abstract class CollectorStartData : BaseData(), CollectorData {
    abstract val collector: KClass<out BaseCollector<*>>

    /**
     * Unit is milliseconds; implementations must return millis, not seconds or nanos.
     */
    abstract val collectorStartTime: Long

}
