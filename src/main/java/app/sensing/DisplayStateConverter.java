package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;

/**
 * Turns a probe into RecordedDisplayStateData, and a recorded state back into a probe.
 */
public interface DisplayStateConverter {
    StatusProbe mapState(RecordedDisplayStateData recordedDisplayStateData);

    RecordedDisplayStateData mapEvent(StatusProbe statusProbe);
}
