/*
 * Builds an ActivityRecognitionSpy from a sample flow source and a payload sink.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.ActivityRecognitionSpy;

public interface SensorPipelineFactory {
    ActivityRecognitionSpy create(SampleFlowSource sampleFlowSource, PayloadSink payloadSink);
}
