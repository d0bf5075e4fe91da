/*
 * Applies each emitted pipeline configuration to two sets of components. Every observer first
 * receives the update's processor configurations through ProcessorConfigBinder, and then every
 * processor receives its collector configurations through CollectorFlows. A throw during that work
 * ends the application of that one update and is logged as a warning. emit still returns Unit, so
 * the upstream flow keeps delivering later updates.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineAssemblyImpl;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessorConfigBinder;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineHandle;

import java.util.Map;
import java.util.Set;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Pushes each emitted ConfiguredState to observers (the processors) as filter states and to
 * processors (the collectors) as collector states.
 */
public final class PipelineStateCollector<T> implements FlowCollector {
    public final Set observers;
    public final Set processors;
    public final PipelineAssemblyImpl state;

    public PipelineStateCollector(Set set, Set set2, PipelineAssemblyImpl pipelineAssemblyImpl) {
        this.observers = set;
        this.processors = set2;
        this.state = pipelineAssemblyImpl;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Used only as the source of the warning's log tag.
        PipelineAssemblyImpl state = this.state;
        // The cast sits outside the try, so a non-ConfiguredState value throws to the flow instead
        // of being logged.
        ConfiguredState update = (ConfiguredState) value;
        try {
            for (PipelineHandle observer : (Set<PipelineHandle>) this.observers) {
                // Read from the update again on each pass through the loop. If either set of
                // components is empty, its loop does nothing.
                Set<FilterState> filterStates = update.getProcessorConfigurations();
                ProcessorConfigBinder.applyFilterStates(observer, filterStates);
            }
            for (BaseCollector processor : (Set<BaseCollector>) this.processors) {
                Set<ActivityRequest> collectorStates = update.getCollectorConfigurations();
                CollectorFlows.applyConfig(processor, collectorStates);
            }
        } catch (Throwable e) {
            Map map = kotlin.collections.MapsKt.emptyMap();
            SensorLogger.INSTANCE.warning(state.getClass().getSimpleName(), "Pipeline apply state failure", map, e);
        }
        return kotlin.Unit.INSTANCE;
    }
}
