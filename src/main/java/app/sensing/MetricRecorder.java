/*
 * A single suspending operation that completes with Unit through the given Continuation.
 */
package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface MetricRecorder {
    Object execute(Continuation<? super Unit> continuation);
}
