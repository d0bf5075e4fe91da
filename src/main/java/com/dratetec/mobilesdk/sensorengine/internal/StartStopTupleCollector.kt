package com.dratetec.mobilesdk.sensorengine.internal

import android.content.SharedPreferences
import app.sensing.ConfigTupleSource
import app.sensing.ConfiguredState
import app.sensing.ConfiguredStateManager
import app.sensing.StartStopTupleConfiguration
import app.sensing.TimeProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/**
 * Writes a config tuple and a start/stop tuple each time the recording starts or stops driving. A
 * drive start gets a new trip id and counts one more trip in the session_trip_count preference; the
 * stop tuple names the trip that ended.
 */
class StartStopTupleCollector(
    private val recordingManager: ConfiguredStateManager,
    val prefs: SharedPreferences,
    val configTupleProvider: ConfigTupleSource,
    val timeProvider: TimeProvider,
    val tripIdProvider: TripIdProvider = TripIdProvider { UUID.randomUUID().toString() },
) : BaseCollector<StartStopTupleConfiguration>() {

    override fun createDataFlow(request: StartStopTupleConfiguration): Flow<BaseData> = flow {
        var previousTripId: String? = null
        // Only a change between driving and not driving starts or stops a trip.
        val states = flow<CollectorState> {
            recordingManager.flow.distinctUntilChangedBy { it.isDriving }
                .collect(DriveStateMapCollector<ConfiguredState>(this, this@StartStopTupleCollector))
        }.map { collected ->
            val state = collected.copy(stoppedTripId = previousTripId)
            previousTripId = state.tripId
            Pair(state, state.tripCount as Number)
        }
        StartStopTupleFlowCollector(states, this@StartStopTupleCollector).collectInto(this)
    }

    /** Gives each drive its own id. */
    fun interface TripIdProvider {
        fun newTripId(): String
    }

    /**
     * The recording as the start/stop tuple sees it: the id of the trip that starts (null when not
     * driving), the trip count, whether it drives and whether in NoLo mode, which records no location.
     */
    data class CollectorState(
        val tripId: String?,
        val tripCount: Int,
        val isDriving: Boolean,
        val isNolo: Boolean,
        val stoppedTripId: String? = null,
    ) {
        val name: String
            get() = if (isDriving) "DRIVING" else "NOT_DRIVING"

        /** A drive records at the high level, unless in NoLo mode. */
        val isHighRecording: Boolean
            get() = isDriving && !isNolo

        val startValue: String
            get() = tripId.orEmpty()

        val stopValue: String
            get() = stoppedTripId.orEmpty()
    }
}
