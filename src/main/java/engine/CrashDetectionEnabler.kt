package engine

import kotlinx.coroutines.flow.StateFlow

/** Whether the crash model may detect crashes; Pablo runs crash detection only while [enabled] is true. */
interface CrashDetectionEnabler {
    val enabled: StateFlow<Boolean>
}
