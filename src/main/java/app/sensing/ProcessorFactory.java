package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.FilterProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.OutputProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.PersistenceProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessorConfigBinder;
import com.dratetec.mobilesdk.sensorengine.internal.SampleProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.SignalProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.StateTimeoutProcessor;

/**
 * Factory for ProcessorConfigBinder that wires eleven processor and sink providers into it.
 */
public final class ProcessorFactory implements a8.Factory {
    public final n8.Provider<FilterProcessor> filterProcessorProvider;
    public final n8.Provider<StateTimeoutProcessor> stateTimeoutProcessorProvider;
    public final n8.Provider<SegmentProcessor> segmentProcessorProvider;
    public final n8.Provider<LocationAccuracyEnricher> locationAccuracyEnricherProvider;
    public final n8.Provider<SignalProcessor> signalProcessorProvider;
    public final n8.Provider<SampleProcessor> sampleProcessorProvider;
    public final n8.Provider<StateProcessor> stateProcessorProvider;
    public final n8.Provider<FloatEncodingProcessor> floatEncodingProcessorProvider;
    public final n8.Provider<PersistenceProcessor> persistenceProcessorProvider;
    public final n8.Provider<OutputProcessor> outputProcessorProvider;
    public final n8.Provider<SensorDataSink> sensorDataSinkProvider;

    /**
     * Providers are stored by position and arrive raw, so an order slip compiles and only fails
     * later as a cast error. The eleventh argument is a SensorDataSinkFactory stored as the sink
     * provider.
     */
    public ProcessorFactory(n8.Provider provider, n8.Provider provider2, n8.Provider provider3,
            n8.Provider provider4, n8.Provider provider5, n8.Provider provider6, n8.Provider provider7,
            n8.Provider provider8, n8.Provider provider9, n8.Provider provider10,
            SensorDataSinkFactory sensorDataSinkFactory) {
        this.filterProcessorProvider = provider;
        this.stateTimeoutProcessorProvider = provider2;
        this.segmentProcessorProvider = provider3;
        this.locationAccuracyEnricherProvider = provider4;
        this.signalProcessorProvider = provider5;
        this.sampleProcessorProvider = provider6;
        this.stateProcessorProvider = provider7;
        this.floatEncodingProcessorProvider = provider8;
        this.persistenceProcessorProvider = provider9;
        this.outputProcessorProvider = provider10;
        this.sensorDataSinkProvider = sensorDataSinkFactory;
    }

    /**
     * A new binder is built on every call. The providers themselves are handed over, not their
     * instances, so each processor is resolved only when the binder calls get.
     */
    @Override
    public Object get() {
        // Argument order must match the ProcessorConfigBinder constructor exactly.
        return new ProcessorConfigBinder(this.filterProcessorProvider, this.stateTimeoutProcessorProvider,
                this.segmentProcessorProvider, this.locationAccuracyEnricherProvider, this.signalProcessorProvider,
                this.sampleProcessorProvider, this.stateProcessorProvider, this.floatEncodingProcessorProvider,
                this.persistenceProcessorProvider, this.outputProcessorProvider, this.sensorDataSinkProvider);
    }
}
