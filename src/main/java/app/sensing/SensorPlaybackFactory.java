/*
 * Dagger factory that builds a new SensorPlaybackImpl on each get() from five injected providers.
 * The constructor only stores the providers and calls none of them. Every dependency is resolved
 * when get() runs, so one factory can hand out many playback instances, each built from whatever
 * its providers return at that moment.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.SensorPlaybackImpl;

public final class SensorPlaybackFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<PayloadInvoker> payloadInvokerProvider;
    public final javax.inject.Provider<ValueProvider> valueProviderProvider;
    public final javax.inject.Provider<DispatcherProvider> dispatcherProviderProvider;
    public final javax.inject.Provider<TimestampSource> timestampSourceProvider;
    public final javax.inject.Provider<EngineConfiguration> engineConfigurationProvider;

    /**
     * Both differently typed arguments are assigned into Provider fields, so they must be Provider
     * subtypes.
     */
    public SensorPlaybackFactory(javax.inject.Provider payloadInvokerProvider, ServiceFactory valueProviderProvider, javax.inject.Provider dispatcherProviderProvider,
                            javax.inject.Provider timestampSourceProvider, dagger.internal.Factory engineConfigurationProvider) {
        this.payloadInvokerProvider = payloadInvokerProvider;
        // An explicit cast, so a ServiceFactory that is not a Provider throws ClassCastException
        // here, at construction, rather than later in get().
        this.valueProviderProvider = (javax.inject.Provider) valueProviderProvider;
        this.dispatcherProviderProvider = dispatcherProviderProvider;
        this.timestampSourceProvider = timestampSourceProvider;
        this.engineConfigurationProvider = engineConfigurationProvider;
    }

    @Override
    public final Object get() {
        // Raw providers were stored in typed fields, so each result is cast on assignment. A
        // provider yielding the wrong type throws ClassCastException during this get().
        PayloadInvoker payloadInvoker = this.payloadInvokerProvider.get();
        ValueProvider valueProvider = this.valueProviderProvider.get();
        DispatcherProvider dispatcherProvider = this.dispatcherProviderProvider.get();
        TimestampSource timestampSource = this.timestampSourceProvider.get();
        EngineConfiguration engineConfiguration = this.engineConfigurationProvider.get();
        return new SensorPlaybackImpl(payloadInvoker, valueProvider, dispatcherProvider, timestampSource, engineConfiguration);
    }
}
