package app.sensing;

import common.VoidResult;

import kotlin.coroutines.Continuation;

public interface SuspendTask2 {

    /**
     * Completion is reported only as VoidResult. No other value comes back.
     */
    Object execute(Continuation<? super VoidResult> continuation);
}
