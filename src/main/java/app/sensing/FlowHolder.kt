package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.WakeSource
import kotlinx.coroutines.flow.SharedFlow

/**
 * Exposes the count of active wakeups and accepts each wake source that wakes the engine up.
 */
interface FlowHolder {
    val triggerCount: SharedFlow<Int>

    fun onWakeup(trigger: WakeSource)
}
