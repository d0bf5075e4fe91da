/*
 * Suspending action with no result, invoked through an explicit Kotlin continuation.
 */
package app.sensing;

import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object performSuspend(Continuation<? super kotlin.Unit> continuation);
}
