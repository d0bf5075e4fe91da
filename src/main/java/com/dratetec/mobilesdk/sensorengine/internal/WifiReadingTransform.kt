package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.WifiInfoTupleConfiguration
import app.sensing.WifiTupleFlow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Reads the SSID of the Wi-Fi network the phone is on (null when none): while driving again every
 * heartbeat, otherwise once.
 */
class WifiReadingTransform(
    private val config: WifiInfoTupleConfiguration,
    private val source: WifiTupleFlow,
) : suspend (FlowCollector<String?>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String?>, isDriving: Boolean) {
        if (isDriving) {
            runPeriodic(0L, config.heartbeatDurationMillis) {
                collector.emit(source.wifiTupleUtil.ssid())
            }
        } else {
            collector.emit(source.wifiTupleUtil.ssid())
        }
    }
}
