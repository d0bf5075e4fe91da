package app.sensing;

import common.UnitValue;

/**
 * Suspending flush. It returns either Unit or the coroutine suspension marker.
 */
public interface Flushable {
   Object flush(kotlin.coroutines.Continuation<? super UnitValue> continuation);
}
