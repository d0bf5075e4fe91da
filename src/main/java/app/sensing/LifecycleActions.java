/*
 * Four suspending operations: flush, reset, start and stop. Each returns Unit or the coroutine
 * suspension marker.
 */
package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface LifecycleActions {
    Object flush(Continuation<? super Unit> continuation);

    Object reset(Continuation<? super Unit> continuation);

    Object start(Continuation<? super Unit> continuation);

    Object stop(Continuation<? super Unit> continuation);
}
