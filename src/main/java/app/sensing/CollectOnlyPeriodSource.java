package app.sensing;

import common.VoidValue;

import kotlin.coroutines.Continuation;

public interface CollectOnlyPeriodSource {
    /**
     * Suspending call. The Object result is either VoidValue or the coroutine suspension marker.
     */
    Object loadPeriod(Continuation<? super VoidValue> continuation);
}
