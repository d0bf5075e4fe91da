package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;

/**
 * Turns location fixes into RecordedLocationData and updates existing records.
 */
public interface LocationRecorder {
    RecordedLocationData record(LocationFix location);

    RecordedLocationData recordUpdate(RecordedLocationData buffer);
}
