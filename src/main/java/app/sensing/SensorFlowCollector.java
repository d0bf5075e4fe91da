package app.sensing;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Collector that ignores the emitted value and has the permissions manager refresh on each
 * emission.
 */
public final class SensorFlowCollector<T> implements kotlinx.coroutines.flow.FlowCollector {
    public final api.PermissionsManager engine;

    /**
     * Every emission is forwarded to this engine instance.
     */
    public SensorFlowCollector(api.PermissionsManager engine) {
        this.engine = engine;
    }

    /**
     * Ignores the emitted value and lets the engine handle the update.
     */
    @Override
    public final Object emit(Object value, kotlin.coroutines.Continuation continuation) {
        // The emitted value is never read; only the engine call matters.
        Object result = this.engine.refresh(continuation);
        // The suspension marker is passed through, and any other result is replaced by kotlin.Unit.INSTANCE.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : result;
    }
}
