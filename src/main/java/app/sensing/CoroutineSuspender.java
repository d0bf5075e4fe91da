package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface CoroutineSuspender {
    /**
     * Suspends; returns COROUTINE_SUSPENDED or the result through the continuation.
     */
    Object suspend(Continuation<? super Unit> continuation);
}
