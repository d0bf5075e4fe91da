/*
 * One suspending action, given a continuation, that ends with Unit.
 */
package app.sensing;

public interface SuspendStop {
    Object run(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
