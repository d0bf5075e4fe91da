package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorDataEngine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Collector that ignores the emitted map and notifies the engine on each emission.
 */
public final class SensorFlowCollector<T> implements kotlinx.coroutines.flow.e_2 {
    public final SensorDataEngine engine;

    /**
     * Every emission is forwarded to this engine instance.
     */
    public SensorFlowCollector(SensorDataEngine engine) {
        this.engine = engine;
    }

    /**
     * Ignores the emitted value and lets the engine handle the update.
     */
    @Override
    public final Object emit(Object value, kotlin.coroutines.c_2 continuation) {
        // The emitted value is never read; only the engine call matters.
        Object result = SensorDataEngine.onDataEmitted(this.engine, continuation);
        // The suspension marker is passed through, and any other result is replaced by o8.o_2.a.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? o8.o_2.a : result;
    }
}
