package api

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * Crash detection: [state] is true while crash detection is on (its user sets it); [stateFlow]
 * gives the crashes detected, each a map of timestamp (epoch seconds), latitude and longitude (NaN
 * without a fix) and peak_acceleration (g).
 */
interface CrashManager {
    val state: MutableStateFlow<Boolean>

    fun stateFlow(): SharedFlow<Any>
}
