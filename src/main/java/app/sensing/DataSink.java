package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.RecordingConfiguration;

import kotlin.coroutines.Continuation;

import runtime.Unit;

public interface DataSink {
    Object write(RecordingConfiguration recordingConfiguration, Continuation<? super Unit> continuation);
}
