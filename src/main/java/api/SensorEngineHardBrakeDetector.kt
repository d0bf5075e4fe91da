package api

import java.time.ZonedDateTime
import kotlinx.coroutines.flow.Flow

/** The hard brakes Pablo detects while driving. */
interface SensorEngineHardBrakeDetector {
    fun hardBrakeEvents(): Flow<SensorHardBrakeEvent>
}

/** A hard brake: when it happened and the trip it happened in. */
data class SensorHardBrakeEvent(val timestamp: ZonedDateTime, val tripId: String?)
