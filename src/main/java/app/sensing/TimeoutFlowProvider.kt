package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.TickerTickFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class TimeoutFlowProvider(val timeProvider: TimestampSource) : FlowSource2 {
    /**
     * Each call builds a new cold flow, so separate collectors don't share ticks.
     */
    override fun createFlow(): Flow<Long?> =
        flow(TickerTickFlow(this, 60000L, null))
}
