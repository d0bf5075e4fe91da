package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.TriggerSensorCollector

/**
 * Only batteryInfo is kept as a property. The wrapper and time provider go straight to the base
 * collector.
 */
class BatteryTriggerCollector(
    val batteryInfo: BatteryInfo,
    triggerSensorWrapper: TriggerSensorWrapperApi,
    timeProvider: TimeProvider2,
) : TriggerSensorCollector<TriggerSample>(
    triggerSensorWrapper = triggerSensorWrapper,
    timeProvider = timeProvider,
)
