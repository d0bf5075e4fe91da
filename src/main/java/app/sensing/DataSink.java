/*
 * Writes a RecordingConfiguration as a Kotlin suspend call; the Continuation resumes with Unit
 * when done.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public interface DataSink {
    Object write(RecordingConfiguration recordingConfiguration, Continuation<? super Unit> continuation);
}
