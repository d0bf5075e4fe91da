/*
 * Coroutine exception handler that logs any uncaught pipeline failure as an error through
 * SensorLogger. Each entry is tagged with this class's simple name and carries an empty map of
 * extra fields. The handler does not rethrow.
 */
package app.sensing;

import java.util.Map;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PipelineExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public PipelineExceptionHandler() {
        // Registering under the standard key is what lets a coroutine context find this handler.
        super(CoroutineExceptionHandler.Key);
    }

    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        Map map = kotlin.collections.MapsKt.emptyMap();
        SensorLogger.INSTANCE.error(PipelineExceptionHandler.class.getSimpleName(), "Pipeline error occurred", map, th);
    }
}
