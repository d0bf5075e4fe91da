/*
 * Converts a RecordingHeader into a RecordSink.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader;

public interface RecordingHeaderMapper {
    RecordSink toRecordedHeader(RecordingHeader recordingHeader);
}
