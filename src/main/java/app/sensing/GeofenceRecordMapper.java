package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;

public interface GeofenceRecordMapper {
    /**
     * convert rebuilds a geofencing event from its recording; toRecord builds one from a
     * TrackingStatus.
     */
    GeofencingEventData convert(RecordedGeofencingEventData recordedGeofencingEventData);

    RecordedGeofencingEventData toRecord(TrackingStatus trackingStatus);
}
