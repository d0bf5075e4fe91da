/*
 * Declares a flush operation in Kotlin coroutine style, with an explicit Continuation parameter.
 */
package app.sensing;

import kotlin.Unit;

public interface Flushable {
   Object flush(kotlin.coroutines.Continuation<? super Unit> continuation);
}
