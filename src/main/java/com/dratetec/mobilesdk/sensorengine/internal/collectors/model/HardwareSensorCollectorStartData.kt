package com.dratetec.mobilesdk.sensorengine.internal.collectors.model

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import kotlin.reflect.KClass
import app.sensing.ActivityRequest

/**
 * Collector with "hardware" in the name is a collector that has its data
 * sourced from the phone's own hardware sensors.
 */
@SuppressWarnings("Unused")
data class HardwareSensorCollectorStartData(
    override val collector: KClass<out BaseCollector<out ActivityRequest>>,
    override val collectorStartTime: Long
) : CollectorStartData()
