package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorPlaybackImpl;

public final class PipelineFactory2 implements factory.Factory {
    public final inject.Provider<PayloadInvoker> payloadInvokerProvider;
    public final inject.Provider<ValueProvider> valueProviderProvider;
    public final inject.Provider<DispatcherProvider> dispatcherProviderProvider;
    public final inject.Provider<TimestampSource> timestampSourceProvider;
    public final inject.Provider<EngineConfiguration> engineConfigurationProvider;

    /**
     * Both differently typed arguments are assigned into Provider fields, so they must be Provider
     * subtypes.
     */
    public PipelineFactory2(inject.Provider payloadInvokerProvider, ValueProviderFactory valueProviderProvider, inject.Provider dispatcherProviderProvider,
                            inject.Provider timestampSourceProvider, factory.Factory engineConfigurationProvider) {
        this.payloadInvokerProvider = payloadInvokerProvider;
        this.valueProviderProvider = valueProviderProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.timestampSourceProvider = timestampSourceProvider;
        this.engineConfigurationProvider = engineConfigurationProvider;
    }

    @Override
    public final Object get() {
        PayloadInvoker payloadInvoker = this.payloadInvokerProvider.get();
        ValueProvider valueProvider = this.valueProviderProvider.get();
        DispatcherProvider dispatcherProvider = this.dispatcherProviderProvider.get();
        TimestampSource timestampSource = this.timestampSourceProvider.get();
        EngineConfiguration engineConfiguration = this.engineConfigurationProvider.get();
        return new SensorPlaybackImpl(payloadInvoker, valueProvider, dispatcherProvider, timestampSource, engineConfiguration);
    }
}
