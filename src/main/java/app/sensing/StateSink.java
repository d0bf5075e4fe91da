package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import common.VoidResult;

import kotlin.coroutines.Continuation;

public interface StateSink {

    /**
     * emitState may finish later through the continuation. setActive returns right away.
     */
    Object emitState(StateData stateData, Continuation<? super VoidResult> continuation);

    void setActive(boolean active);
}
