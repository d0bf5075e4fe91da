package app.sensing;

import kotlin.coroutines.Continuation;

/**
 * Start, stop, pause and resume as suspend calls, each completing through its continuation.
 */
public interface SuspendTaskSet {
    Object pause(Continuation<? super o8.o_2> continuation);

    Object resume(Continuation<? super o8.o_2> continuation);

    Object start(Continuation<? super o8.o_2> continuation);

    Object stop(Continuation<? super o8.o_2> continuation);
}
