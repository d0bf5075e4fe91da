/*
 * Dagger factory that builds a ProcessorConfigBinder from eleven providers. Its get() hands over
 * the providers themselves rather than calling get() on them, so no processor or sink is created
 * here. When, and how often, each dependency is obtained is left to the binder. Each call to get()
 * still returns a new binder.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.FilterProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.DataFinalizationProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.FilterEngineProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.PabloProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.PersistenceProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.ProcessorConfigBinder;
import com.dratetec.mobilesdk.sensorengine.internal.StateTimeoutProcessor;
import com.dratetec.mobilesdk.sensorengine.internal.TimestampNormalizationProcessor;

public final class ProcessorFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<FilterProcessor> filterProcessorProvider;
    public final javax.inject.Provider<StateTimeoutProcessor> stateTimeoutProcessorProvider;
    /**
     * Holds a TimestampNormalizationProcessor provider and fills the binder's third slot.
     */
    public final javax.inject.Provider<TimestampNormalizationProcessor> segmentProcessorProvider;
    public final javax.inject.Provider<LocationAccuracyEnricher> locationAccuracyEnricherProvider;
    public final javax.inject.Provider<PabloProcessor> signalProcessorProvider;
    public final javax.inject.Provider<DataFinalizationProcessor> sampleProcessorProvider;
    public final javax.inject.Provider<StateProcessor> stateProcessorProvider;
    public final javax.inject.Provider<FloatEncodingProcessor> floatEncodingProcessorProvider;
    public final javax.inject.Provider<PersistenceProcessor> persistenceProcessorProvider;
    public final javax.inject.Provider<FilterEngineProcessor> outputProcessorProvider;
    /**
     * Filled from the ServiceSwitchFactory argument rather than from a plain provider.
     */
    public final javax.inject.Provider<SensorDataSink> sensorDataSinkProvider;

    /**
     * Providers are stored by position and arrive raw, so an order slip compiles and only fails
     * later as a cast error. The eleventh argument is the ServiceSwitchFactory that builds the sink,
     * stored as the sink provider.
     */
    public ProcessorFactory(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3,
            javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, javax.inject.Provider provider7,
            javax.inject.Provider provider8, javax.inject.Provider provider9, javax.inject.Provider provider10,
            ServiceSwitchFactory sensorDataSinkFactory) {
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
        // The raw cast lets a ServiceSwitchFactory fill the typed sink slot without any
        // compile-time check of what it yields.
        this.sensorDataSinkProvider = (javax.inject.Provider) sensorDataSinkFactory;
    }

    @Override
    public Object get() {
        // The providers are passed in the same order they are stored, and the sink provider comes
        // last.
        return new ProcessorConfigBinder(this.filterProcessorProvider, this.stateTimeoutProcessorProvider,
                this.segmentProcessorProvider, this.locationAccuracyEnricherProvider, this.signalProcessorProvider,
                this.sampleProcessorProvider, this.stateProcessorProvider, this.floatEncodingProcessorProvider,
                this.persistenceProcessorProvider, this.outputProcessorProvider, this.sensorDataSinkProvider);
    }
}
