package app.sensing;

/**
 * Builds a GeofenceManager from five injected providers.
 */
public final class MaFactory implements a8.c_2 {
    public final n8.a_2<LocationDataMapper> locationMapper;
    public final n8.a_2<SensorSource> sensorSource;
    public final n8.a_2<TimestampSource> timestampSource;
    public final n8.a_2<GeofenceWatcher> geofenceWatcher;
    public final n8.a_2<StatusSource> statusSource;

    public MaFactory(
            LocationDataMapperFactory locationMapper,
            n8.a_2 sensorSource,
            n8.a_2 timestampSource,
            n8.a_2 geofenceWatcher,
            n8.a_2 statusSource) {
        // The mapper provider is accepted only as a LocationDataMapperFactory.
        this.locationMapper = locationMapper;
        this.sensorSource = sensorSource;
        this.timestampSource = timestampSource;
        this.geofenceWatcher = geofenceWatcher;
        this.statusSource = statusSource;
    }

    @Override
    public final Object get() {
        // Every call creates a new manager; the providers are asked in argument order each time.
        return new GeofenceManager(
                (LocationDataMapper) this.locationMapper.get(),
                (SensorSource) this.sensorSource.get(),
                (TimestampSource) this.timestampSource.get(),
                (GeofenceWatcher) this.geofenceWatcher.get(),
                (StatusSource) this.statusSource.get());
    }
}
