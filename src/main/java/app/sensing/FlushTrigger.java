/*
 * Kotlin suspend-style flush with no arguments, completing with Unit through the Continuation.
 */
package app.sensing;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface FlushTrigger {
    Object flush(Continuation<? super Unit> continuation);
}
