/*
 * Suspending contract that consumes one playback Payload and completes with Unit. Implementations
 * may surface the reflective exception types listed in its throws clause.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;

import java.lang.reflect.InvocationTargetException;

public interface PayloadInvoker {
    Object invoke(Payload payload, kotlin.coroutines.Continuation<? super kotlin.Unit> continuation)
            throws IllegalAccessException, InstantiationException, InvocationTargetException;
}
