package app.sensing;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public interface CoroutineSuspender {
    /**
     * Returns a CoroutineSingletons marker, such as COROUTINE_SUSPENDED, instead of a result
     * value.
     */
    CoroutineSingletons suspend(Continuation continuation);
}
