package app.sensing;

import kotlinx.coroutines.flow.FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1;

public interface FlushableSource {
    /**
     * flush completes with Unit. getUpdates returns a flow that skips null items.
     */
    Object flush(kotlin.coroutines.Continuation<? super kotlin.Unit> flush);

    FlowKt__TransformKt$filterNotNull$$inlined$unsafeTransform$1 getUpdates();
}
