package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData;

/**
 * Produces RecordedDisplayStateData either from a recorded state or from a probe.
 */
public interface DisplayStateMapper2 {
    RecordedDisplayStateData mapState(RecordedDisplayStateData recordedDisplayStateData);

    RecordedDisplayStateData mapEvent(StatusProbe statusProbe);
}
