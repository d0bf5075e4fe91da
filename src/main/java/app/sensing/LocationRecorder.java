package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;

/**
 * Turns location fixes into RecordedLocationData and records back into location fixes.
 */
public interface LocationRecorder {
    RecordedLocationData record(LocationFix location);

    LocationFix recordUpdate(RecordedLocationData buffer);
}
