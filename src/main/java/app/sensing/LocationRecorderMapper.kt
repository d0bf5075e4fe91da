/*
 * Converts geofencing events to and from their recorded form. The embedded location fix goes
 * through the injected LocationRecorder in both directions, and the other fields are copied across
 * by position.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofenceData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData

internal class LocationRecorderMapper(
    val recordedLocationConverter: LocationRecorder
): GeofenceRecordMapper {
    /**
     * Priority, count and isRunning are read straight from the event; the recorder runs only when
     * a fix is present, and the map runs only over a non-null event list.
     */
    override fun toRecord(event: TrackingStatus): RecordedGeofencingEventData {
        return RecordedGeofencingEventData(
            event.priority,
            event.fix?.let { recordedLocationConverter.record(it) },
            event.geofenceEvents?.map {
                RecordedGeofenceData(it.name)
            },
            event.count,
            event.isRunning
        )
    }

    /**
     * The reverse of toRecord: a geofence keeps only its name, a null fix or events list stays null.
     */
    override fun convert(recordedData: RecordedGeofencingEventData): GeofencingEventData {
        return GeofencingEventData(
            recordedData.transition,
            recordedData.location?.let { recordedLocationConverter.recordUpdate(it) },
            recordedData.geofences?.map { geofence -> TriggeringGeofence { geofence.name } },
            recordedData.errorCode,
            recordedData.hasError
        )
    }
}
