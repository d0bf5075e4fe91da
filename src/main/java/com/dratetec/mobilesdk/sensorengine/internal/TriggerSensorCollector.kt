package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.Sensor
import app.sensing.ActivityRequest
import app.sensing.SensorFlowSource
import app.sensing.SensorReading
import app.sensing.TimeProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Collector of the significant-motion trigger sensor: each trigger becomes one data point,
 * stamped with the wall clock at the moment it arrives.
 */
abstract class TriggerSensorCollector<T : ActivityRequest>(
    private val triggerSensorWrapper: SensorFlowSource,
    private val timeProvider: TimeProvider,
) : BaseCollector<T>() {

    /** The data point of one trigger; [systemTimestamp] is in epoch milliseconds. */
    abstract fun toData(reading: SensorReading, systemTimestamp: Long): BaseData

    override fun createDataFlow(request: T): Flow<BaseData> =
        triggerSensorWrapper.observe(Sensor.TYPE_SIGNIFICANT_MOTION)
            .map { toData(it, timeProvider.currentTimeMillis()) }
}
