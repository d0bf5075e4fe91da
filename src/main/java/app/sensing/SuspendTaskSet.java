/*
 * Four suspending operations, start, pause, resume and stop, each completing with Unit through a
 * continuation.
 */
package app.sensing;

import kotlin.coroutines.Continuation;

public interface SuspendTaskSet {
    Object pause(Continuation<? super kotlin.Unit> continuation);

    Object resume(Continuation<? super kotlin.Unit> continuation);

    Object start(Continuation<? super kotlin.Unit> continuation);

    Object stop(Continuation<? super kotlin.Unit> continuation);
}
