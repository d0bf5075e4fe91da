package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorCollector
import app.sensing.SensorConfiguration
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles errors emitted by sensor data collectors.
 *
 * Delegates error reporting to [SensorCollector.handleError].
 */
internal class CollectDataErrorHandler(
    private val handler: SensorCollector<BaseData, SensorConfiguration>,
) {
    /**
     * Reports a collection error discovered during data collection.
     *
     * @param collector The collector that encountered the failure.
     * @param error The throwable describing the failure.
     */
    suspend fun handle(
        collector: FlowCollector<BaseData>,
        error: Throwable,
    ) {
        // Every error goes to the single handler given at construction, whichever collector raised
        // it.
        SensorCollector.handleError(handler, error)
    }
}
