/*
 * Suspending handler for one AppEventType event; its raw continuation leaves the result type open.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.AppEventType;

public interface SuspendProcessor {
    Object process(AppEventType event, kotlin.coroutines.Continuation continuation);
}
