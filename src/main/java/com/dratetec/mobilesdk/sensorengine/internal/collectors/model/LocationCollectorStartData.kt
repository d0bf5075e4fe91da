package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlin.reflect.KClass

/**
 * Start data of a location collector.
 *
 * Note that this data is *not* persisted to the database.
 */
data class LocationCollectorStartData internal constructor(
    override val collector: KClass<out BaseCollector<*>>,
    override val collectorStartTime: Long,
    val elapsedRealtimeNanos: Long
) : CollectorStartData()
