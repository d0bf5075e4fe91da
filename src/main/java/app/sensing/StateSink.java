/*
 * Receives StateData through a suspending emitState call and can be switched on or off with
 * setActive.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateData;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

public interface StateSink {

    Object emitState(StateData stateData, Continuation<? super Unit> continuation);

    void setActive(boolean active);
}
