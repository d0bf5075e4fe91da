package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.CollectionMode;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

/**
 * Gives the current collection mode, a stream of its changes, and a refresh.
 */
public interface SensorStateSource {
    CollectionMode getState();

    FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 observeState();

    Object refresh(kotlin.coroutines.Continuation<? super kotlin.Unit> continuation);
}
