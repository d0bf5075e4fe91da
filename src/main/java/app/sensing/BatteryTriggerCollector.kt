/*
 * Turns each trigger-sensor event into a significant-motion data point. It passes the trigger
 * sensor source and time provider up to TriggerSensorCollector and supplies only the conversion in
 * toData.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.TriggerSensorCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.SignificantMotionData

/**
 * The value read from batteryInfo is its signalStrength. The last two fields of every point are
 * fixed at "UNKNOWN" and 0L.
 */
class BatteryTriggerCollector(
    val batteryInfo: StatusSource,
    triggerSensorWrapper: SensorFlowSource,
    timeProvider: TimeProvider,
) : TriggerSensorCollector<SignificantMotionConfiguration>(
    triggerSensorWrapper = triggerSensorWrapper,
    timeProvider = timeProvider,
) {
    /** One significant-motion point per trigger, with the battery level at that moment. */
    override fun toData(reading: SensorReading, systemTimestamp: Long): BaseData =
        SignificantMotionData(reading.timestamp, systemTimestamp, batteryInfo.signalStrength, "UNKNOWN", 0L)
}
