package engine

import kotlinx.coroutines.flow.StateFlow

/** Whether the crash model reports hard brakes; Pablo detects them only while [enabled] is true. */
interface HardBrakeEventEnabler {
    val enabled: StateFlow<Boolean>
}
