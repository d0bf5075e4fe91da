/*
 * Kotlin suspend-style drain with no arguments, completing with Unit through the Continuation.
 */
package app.sensing;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface PendingWorkSource {
    Object drainPending(Continuation<? super Unit> continuation);
}
