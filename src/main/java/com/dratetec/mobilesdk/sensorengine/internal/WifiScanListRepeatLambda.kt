/*
 * Turns the latest Wi-Fi scan results into WifiScanListTuple emissions, capped by maxApNum. If the
 * given drive state is not driving, it emits once; if it is driving, it hands runPeriodic an
 * emitting block along with heartbeatMillis. Nothing is emitted when hasScanResults is false or
 * results is null.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.ConfiguredState
import app.sensing.NetworkSnapshot
import app.sensing.WifiScanConfig
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.WifiScanListTuple
import kotlinx.coroutines.flow.FlowCollector

class WifiScanListRepeatLambda(
    private val scanSource: NetworkSnapshot,
    private val settings: WifiScanConfig,
) {
    suspend operator fun invoke(
        collector: FlowCollector<WifiScanListTuple>,
        driveState: ConfiguredState,
    ) {
        if (scanSource.wifiSource.hasScanResults(settings.maxApNum)) {
            val scanResults = scanSource.wifiSource.results()
            if (scanResults != null) {
                // Drive state is checked once per call, and the branch is not chosen again later.
                if (driveState.isDriving) {
                    // While driving, keep re-emitting the scan results periodically.
                    runPeriodic(0L, settings.heartbeatMillis) {
                        // scanResults was read once before runPeriodic, so every run rebuilds from
                        // that same list, while the timestamp is read again each run.
                        val wrappedList =
                            NetworkSnapshot.buildTuple(
                                scanSource,
                                scanResults,
                                scanSource.wifiSource.timestamp(),
                                settings.maxApNum,
                            )
                        collector.emit(wrappedList)
                    }
                } else {
                    // Emits once, and then the call returns.
                    val wrappedList =
                        NetworkSnapshot.buildTuple(
                            scanSource,
                            scanResults,
                            scanSource.wifiSource.timestamp(),
                            settings.maxApNum,
                        )
                    collector.emit(wrappedList)
                }
            }
        }
    }
}
