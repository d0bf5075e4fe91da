package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * One suspending action that completes with Unit through the given continuation.
 */
public interface SuspendAction2 {
    Object execute(Continuation<? super Unit> continuation);
}
