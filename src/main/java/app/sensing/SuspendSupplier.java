/*
 * A suspending get whose continuation is typed for Unit.
 */
package app.sensing;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface SuspendSupplier {
    Object get(Continuation<? super Unit> continuation);
}
