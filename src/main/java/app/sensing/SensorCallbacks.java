package app.sensing;


import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SensorCallbacks {
    /**
     * All three suspend and resume through their continuation arguments.
     */
    Object onEvent(String[] keys, Continuation<? super Unit> continuation);

    Object onStart(Continuation<? super Unit> continuation);

    /** Stops the uploads. */
    Object kill(Continuation<? super Unit> continuation);
}
