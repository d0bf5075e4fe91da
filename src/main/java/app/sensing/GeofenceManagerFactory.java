/*
 * Dagger factory that builds a new GeofenceManager on each get call from five providers: a
 * location mapper, a sensor source, a timestamp source, a geofence watcher and a status source.
 * Nothing is cached, so every get calls each provider once and passes the cast results in
 * constructor order.
 */
package app.sensing;

public final class GeofenceManagerFactory implements dagger.internal.Factory {
    public final javax.inject.Provider<LocationDataMapper> locationMapper;
    public final javax.inject.Provider<SensorSource> sensorSource;
    public final javax.inject.Provider<TimestampSource> timestampSource;
    public final javax.inject.Provider<GeofenceWatcher> geofenceWatcher;
    public final javax.inject.Provider<StatusSource> statusSource;

    public GeofenceManagerFactory(
            CoordinatorFactory locationMapper,
            javax.inject.Provider sensorSource,
            javax.inject.Provider timestampSource,
            javax.inject.Provider geofenceWatcher,
            javax.inject.Provider statusSource) {
        // The mapper provider is accepted only as a CoordinatorFactory, the LocationDataMapper factory.
        this.locationMapper = (javax.inject.Provider) locationMapper;
        this.sensorSource = sensorSource;
        this.timestampSource = timestampSource;
        this.geofenceWatcher = geofenceWatcher;
        this.statusSource = statusSource;
    }

    @Override
    public final Object get() {
        // Providers are called in argument order. A provider that returns the wrong type fails
        // here with a ClassCastException, not when the factory is constructed.
        return new GeofenceManager(
                (LocationDataMapper) this.locationMapper.get(),
                (SensorSource) this.sensorSource.get(),
                (TimestampSource) this.timestampSource.get(),
                (GeofenceWatcher) this.geofenceWatcher.get(),
                (StatusSource) this.statusSource.get());
    }
}
