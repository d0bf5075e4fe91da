package app.sensing;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface CollectOnlyPeriodSource {
    /**
     * Suspending call. The Object result is either Unit or the coroutine suspension marker.
     */
    Object loadPeriod(Continuation<? super Unit> continuation);
}
