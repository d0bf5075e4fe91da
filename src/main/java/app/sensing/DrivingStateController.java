package app.sensing;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface DrivingStateController {

    /**
     * Completion is reported only as Unit. No other value comes back.
     */
    Object execute(Continuation<? super Unit> continuation);
}
