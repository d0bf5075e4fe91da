/*
 * Suspending contract that yields a String identifier through a Kotlin continuation.
 */
package app.sensing;

import kotlin.coroutines.Continuation;

public interface IdentifierSource {

    Object getIdentifier(Continuation<? super String> continuation);
}
