/*
 * Reads recorded playback data one RecordedData at a time. As a Closeable, it must be closed once
 * reading ends.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;

import java.io.Closeable;

public interface RecordingReader extends Closeable {
    RecordedData readRecord();
}
