/*
 * A Closeable sink that takes RecordedData one write call at a time.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData;

import java.io.Closeable;

public interface RecordSink extends Closeable {
    void write(RecordedData recordedData);
}
