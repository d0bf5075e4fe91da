/*
 * Flow collector that forwards each emitted LocationFix into the planner's triggerEvents flow and
 * suspends whenever that emit suspends.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.WakeupGeofencePlanner;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

public final class ForwardingCollector<T> implements FlowCollector {
    public final WakeupGeofencePlanner engine;

    public ForwardingCollector(WakeupGeofencePlanner wakeupGeofencePlanner) {
        this.engine = wakeupGeofencePlanner;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // A value of any other type throws ClassCastException here.
        LocationFix locationFix = (LocationFix) value;
        Object emit = this.engine.triggerEvents.emit(locationFix, continuation);
        // COROUTINE_SUSPENDED is passed back unchanged so the caller suspends, and any completed
        // result is replaced with Unit.
        return emit != CoroutineSingletons.COROUTINE_SUSPENDED ? kotlin.Unit.INSTANCE : emit;
    }
}
