/*
 * A single suspending action that completes with Unit through a continuation.
 */
package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface DebugStateReporter {
    Object run(Continuation<? super Unit> continuation);
}
