/*
 * Callback handed a RecordingConfiguration through onSample.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration;

public interface SampleListener {
    void onSample(RecordingConfiguration cfg);
}
