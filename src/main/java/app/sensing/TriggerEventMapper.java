package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;

public interface TriggerEventMapper {
    /**
     * Two overloads build RecordedTriggerEventData, from a recorded event or from a SensorReading.
     */
    RecordedTriggerEventData map(RecordedTriggerEventData recordedTriggerEventData);

    RecordedTriggerEventData map(SensorReading sensorReading);
}
