package app.sensing;

import common.VoidValue;

import kotlin.coroutines.Continuation;

public interface FlushTrigger {
    /**
     * Suspending flush. The Object return follows the Kotlin continuation convention.
     */
    Object flush(Continuation<? super VoidValue> continuation);
}
