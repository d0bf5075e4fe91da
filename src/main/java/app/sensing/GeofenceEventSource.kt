/*
 * Every geofencing request, whatever it holds, gets the same shared flow.
 */
package app.sensing

import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class GeofenceEventSource(val converter: GeofenceRecordMapper) : GeofenceWatcher {
    /**
     * No replay and one buffer slot: emit suspends when the buffer is full, and events emitted
     * with no collectors are dropped.
     */
    val eventFlow = MutableSharedFlow<GeofencingEventData>(0, 1, BufferOverflow.SUSPEND)
    override fun watchGeofences(request: GeofencingRequest): Flow<GeofencingEventData> {
        return eventFlow
    }
}
