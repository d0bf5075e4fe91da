package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorCollector
import app.sensing.SensorConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import kotlinx.coroutines.flow.FlowCollector

internal class HardwareSensorCollectData(
    private val sensorCollector: SensorCollector<BaseData, SensorConfiguration>
) {


    suspend fun collectData(collector: FlowCollector<Any>) {
        // Emits one start message pairing the collector's runtime class with its timestamp
        // source's count. An exception from emit reaches the caller.
        val msg = HardwareSensorCollectorStartData(
            sensorCollector::class,
            sensorCollector.getTimestampSource().count
        )
        return collector.emit(msg)
    }

}
