/*
 * Flow collector that, for each emitted value, logs a triggerReplant info entry tagged with the
 * planter's class name and then sets the planter's planting state to Planting. The emitted value
 * is ignored. emit finishes without suspending by returning Unit, so the collector never waits
 * between values.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.PlantingState;
import com.dratetec.mobilesdk.sensorengine.internal.WakeupGeofencePlanterImpl;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ReplantTrigger<T> implements FlowCollector {
   public final WakeupGeofencePlanterImpl engine;

   public ReplantTrigger(WakeupGeofencePlanterImpl planter) {
      this.engine = planter;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      var planter = this.engine;
      SensorLogger.INSTANCE.info(WakeupGeofencePlanterImpl.class.getSimpleName(), "triggerReplant", kotlin.collections.MapsKt.emptyMap(), null);
      planter.plantingState.setValue(PlantingState.Planting);
      return Unit.INSTANCE;
   }
}
