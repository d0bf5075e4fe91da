package app.sensing;

import common.VoidValue;

import kotlin.coroutines.Continuation;

public interface PendingWorkSource {
    /**
     * Suspending call. The Object return follows the Kotlin continuation convention.
     */
    Object drainPending(Continuation<? super VoidValue> continuation);
}
