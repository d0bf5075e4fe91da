/*
 * Gives a cold flow: each collection builds a new TickerTickFlow with this provider and 60000L and
 * runs its tick().
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.TickerTickFlow
import kotlinx.coroutines.flow.Flow

class TimeoutFlowProvider(val timeProvider: TimeProvider) : TickFlowSource {
    override fun flow(): Flow<Long> =
        kotlinx.coroutines.flow.flow { with(TickerTickFlow(this@TimeoutFlowProvider, 60000L)) { tick() } }
}
