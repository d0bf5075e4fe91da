/*
 * Suspending purge of tick files within a TickFilePurgeScope, following Kotlin's continuation
 * convention.
 */
package app.sensing;

import kotlin.Unit;

import com.dratetec.mobilesdk.sensorengine.internal.tickuploader.model.TickFilePurgeScope;

import kotlin.coroutines.Continuation;

public interface TickFilePurger {
    Object purge(TickFilePurgeScope scope, Continuation<? super Unit> continuation);
}
