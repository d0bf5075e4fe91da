package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.AppEventType
import com.dratetec.mobilesdk.sensorengine.internal.Heartbeat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Turns app events (the daily timer, pushes) into heartbeat triggers: process emits one, and the
 * heartbeat coordinator collects triggers().
 */
class HeartbeatTriggerer : Heartbeat, SuspendProcessor {
    private val triggers = MutableSharedFlow<Heartbeat.HeartbeatTrigger>(extraBufferCapacity = 16)

    override fun triggers(): Flow<Heartbeat.HeartbeatTrigger> = triggers

    override suspend fun process(event: AppEventType): Any? {
        triggers.emit(Heartbeat.HeartbeatTrigger(event))
        return Unit
    }
}
