/*
 * One suspending action; returns Unit or the coroutine suspension marker.
 */
package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendAction5 {
    Object run(Continuation<? super Unit> continuation);
}
