/*
 * Dagger Factory that assembles a SpyingSensorDelegate from ten injected providers of distinct
 * source types. The constructor only stores the providers. Each get() calls every provider exactly
 * once, in field order, and passes the ten results in that same order to a new delegate. get()
 * therefore never returns a shared delegate, though whether the sources inside are shared depends
 * on their providers.
 */
package app.sensing;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ServiceFactoryModule implements Factory {

    /**
     * Field names and types do not always match; for instance, locationProviderProvider supplies a
     * SensorSource. The wiring relies on declared order and types, not on the names.
     */
    public final Provider<SensorSource> locationProviderProvider;
    public final Provider<SensorEventSource> sensorProviderProvider;
    public final Provider<SampleFlowSource> activityRepositoryProvider;
    public final Provider<SensorFlowSource> triggerSensorWrapperApiProvider;
    public final Provider<GeofenceWatcher> geofenceWatcherProvider;

    public final Provider<CounterSource> counterSourceProvider;
    public final Provider<DisplayStateSource> eventFlowSourceProvider;
    public final Provider<BluetoothFlowSource> bluetoothWrapperProvider;
    public final Provider<RecordFlowSource> recordFlowSourceProvider;

    public final Provider<InfractionFlowSource> infractionFlowSourceProvider;

    public ServiceFactoryModule(Provider<SensorSource> locationProviderProvider, Provider<SensorEventSource> sensorProviderProvider,
            Provider<SampleFlowSource> activityRepositoryProvider, Provider<SensorFlowSource> triggerSensorWrapperApiProvider,
            Provider<GeofenceWatcher> geofenceWatcherProvider, Provider<CounterSource> counterSourceProvider,
            Provider<DisplayStateSource> eventFlowSourceProvider, Provider<BluetoothFlowSource> bluetoothWrapperProvider,
            Provider<RecordFlowSource> recordFlowSourceProvider, Provider<InfractionFlowSource> infractionFlowSourceProvider) {
        // Nothing is fetched here; providers are first called in get().
        this.locationProviderProvider = locationProviderProvider;
        this.sensorProviderProvider = sensorProviderProvider;
        this.activityRepositoryProvider = activityRepositoryProvider;
        this.triggerSensorWrapperApiProvider = triggerSensorWrapperApiProvider;
        this.geofenceWatcherProvider = geofenceWatcherProvider;
        this.counterSourceProvider = counterSourceProvider;
        this.eventFlowSourceProvider = eventFlowSourceProvider;
        this.bluetoothWrapperProvider = bluetoothWrapperProvider;
        this.recordFlowSourceProvider = recordFlowSourceProvider;
        this.infractionFlowSourceProvider = infractionFlowSourceProvider;
    }

    @Override
    public final Object get() {
        // Fetching in declaration order means any side effects of creating the sources happen in
        // this order on every call.
        SensorSource locationProvider = this.locationProviderProvider.get();
        SensorEventSource sensorProvider = this.sensorProviderProvider.get();
        SampleFlowSource activityRepository = this.activityRepositoryProvider.get();
        SensorFlowSource triggerSensorWrapperApi = this.triggerSensorWrapperApiProvider.get();
        GeofenceWatcher geofenceWatcher = this.geofenceWatcherProvider.get();
        CounterSource counterSource = this.counterSourceProvider.get();
        DisplayStateSource eventFlowSource = this.eventFlowSourceProvider.get();
        BluetoothFlowSource bluetoothWrapper = this.bluetoothWrapperProvider.get();
        RecordFlowSource recordFlowSource = this.recordFlowSourceProvider.get();
        InfractionFlowSource infractionFlowSource = this.infractionFlowSourceProvider.get();
        // The arguments follow field order and must stay aligned with the SpyingSensorDelegate
        // constructor's parameter order.
        return new SpyingSensorDelegate(locationProvider, sensorProvider, activityRepository, triggerSensorWrapperApi, geofenceWatcher, counterSource, eventFlowSource, bluetoothWrapper, recordFlowSource, infractionFlowSource);
    }
}
