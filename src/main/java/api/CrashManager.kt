package api

import kotlinx.coroutines.flow.StateFlow

/** Crash detection: [state] is true while crash detection is on. */
interface CrashManager {
    val state: StateFlow<Boolean>
}
