package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;

public interface GeofenceRecordMapper {
    /**
     * normalize maps one recorded geofence event to another; toRecord builds one from a
     * TrackingStatus.
     */
    RecordedGeofencingEventData normalize(RecordedGeofencingEventData recordedGeofencingEventData);

    RecordedGeofencingEventData toRecord(TrackingStatus trackingStatus);
}
