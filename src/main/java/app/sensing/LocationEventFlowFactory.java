/*
 * A Dagger factory that assembles a LocationEventFlow from three injected providers: a timestamp
 * validator, a sensor source and a timestamp source. Each get() call builds a new flow object, so
 * callers that need one shared flow must scope this binding elsewhere.
 */
package app.sensing;

public final class LocationEventFlowFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<TimestampValidator> timestampValidatorProvider;

    public final javax.inject.Provider<SensorSource> sensorSourceProvider;

    public final javax.inject.Provider<TimestampSource> timestampSourceProvider;

    public LocationEventFlowFactory(javax.inject.Provider<TimestampValidator> timestampValidatorFactory, javax.inject.Provider sensorSourceProvider,
            javax.inject.Provider timestampSourceProvider) {
        this.timestampValidatorProvider = timestampValidatorFactory;
        this.sensorSourceProvider = sensorSourceProvider;
        this.timestampSourceProvider = timestampSourceProvider;
    }

    @Override
    public final Object get() {
        // The three providers are asked in this order on every call. Whether they hand back shared
        // or fresh instances depends on how each provider is bound.
        TimestampValidator timestampValidator = this.timestampValidatorProvider.get();
        SensorSource sensorSource = this.sensorSourceProvider.get();
        TimestampSource timestampSource = this.timestampSourceProvider.get();
        return new LocationEventFlow(timestampValidator, sensorSource, timestampSource);
    }
}
