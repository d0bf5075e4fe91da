package app.sensing;

public final class LocationEventFlowFactory implements a8.c_2 {
    public final n8.a_2<TimestampValidator> timestampValidatorProvider;

    public final n8.a_2<SensorSource> sensorSourceProvider;

    public final n8.a_2<TimestampSource> timestampSourceProvider;

    public LocationEventFlowFactory(TimestampValidatorFactory timestampValidatorFactory, n8.a_2 sensorSourceProvider,
            n8.a_2 timestampSourceProvider) {
        // The factory is stored as a provider field, so it must itself supply TimestampValidator
        // values.
        this.timestampValidatorProvider = timestampValidatorFactory;
        this.sensorSourceProvider = sensorSourceProvider;
        this.timestampSourceProvider = timestampSourceProvider;
    }

    @Override
    public final Object get() {
        // Each get() asks all three providers again and builds a new LocationEventFlow from their
        // results.
        TimestampValidator timestampValidator = this.timestampValidatorProvider.get();
        SensorSource sensorSource = this.sensorSourceProvider.get();
        TimestampSource timestampSource = this.timestampSourceProvider.get();
        return new LocationEventFlow(timestampValidator, sensorSource, timestampSource);
    }
}
