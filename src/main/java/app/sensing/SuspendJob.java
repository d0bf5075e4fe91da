/*
 * One suspending job; returns Unit or the coroutine suspension marker.
 */
package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendJob {
    Object execute(Continuation<? super Unit> continuation);
}
