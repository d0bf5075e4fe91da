package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorEventContinuation;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SensorCallbacks {
    /**
     * Both methods suspend and resume through their continuation arguments.
     */
    Object onEvent(String[] keys, SensorEventContinuation continuation);

    Object onStart(Continuation<? super Unit> continuation);
}
