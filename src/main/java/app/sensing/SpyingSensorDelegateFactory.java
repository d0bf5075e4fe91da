/*
 * Gathers the providers SpyingSensorDelegate needs and turns them into one delegate per request.
 * The constructor only stores the twelve providers and invokes none of them. All work happens in
 * get(), which takes one value from each provider and passes it straight to the delegate's
 * constructor. Between calls the factory holds no state besides these final provider references.
 */
package app.sensing;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory. Each get() builds a new SpyingSensorDelegate, and nothing is cached.
 */
public final class SpyingSensorDelegateFactory implements Factory {
	public final Provider<SensorComponents> sensorComponentsProvider;
	/**
	 * Despite its name, this field yields a PayloadSink, which the delegate receives as its second
	 * argument.
	 */
	public final Provider<PayloadSink> sensorPlaybackProvider;
	/**
	 * From here on the constructor takes dagger Factory objects. Factory extends Provider, so they
	 * fit these fields without a cast.
	 */
	public final Provider<TrackerFactory> trackerFactoryProvider;
	public final Provider<SessionFactory> sessionFactoryProvider;
	public final Provider<SensorPipelineFactory> sensorPipelineFactoryProvider;
	public final Provider<TriggerSensorSpyFactory> triggerSensorSpyFactoryProvider;
	public final Provider<GeofenceSessionFactory> geofenceSessionFactoryProvider;
	public final Provider<PhoneStateSpyFactory> phoneStateSpyFactoryProvider;
	public final Provider<ConnectionFactory> connectionFactoryProvider;
	public final Provider<BluetoothSpyFactory> bluetoothSpyFactoryProvider;
	public final Provider<StreamFactory> streamFactoryProvider;
	/**
	 * The only provider passed in as an InstanceFactory, which wraps one fixed instance, so every
	 * delegate built here gets the same TripMapper.
	 */
	public final Provider<TripMapper> tripMapperProvider;

	/**
	 * Parameters are raw or looser than the generic fields, so these assignments are unchecked. A
	 * wrong provider type only shows up when get() runs.
	 */
	public SpyingSensorDelegateFactory(Provider sensorComponentsProvider, Provider sensorPlaybackProvider, Factory trackerFactoryProvider, Factory sessionFactoryProvider, Factory sensorPipelineFactoryProvider, Factory triggerSensorSpyFactoryProvider, Factory geofenceSessionFactoryProvider, Factory phoneStateSpyFactoryProvider, Factory connectionFactoryProvider, Factory bluetoothSpyFactoryProvider, Factory streamFactoryProvider, dagger.internal.InstanceFactory tripMapperProvider) {
		this.sensorComponentsProvider = sensorComponentsProvider;
		this.sensorPlaybackProvider = sensorPlaybackProvider;
		this.trackerFactoryProvider = trackerFactoryProvider;
		this.sessionFactoryProvider = sessionFactoryProvider;
		this.sensorPipelineFactoryProvider = sensorPipelineFactoryProvider;
		this.triggerSensorSpyFactoryProvider = triggerSensorSpyFactoryProvider;
		this.geofenceSessionFactoryProvider = geofenceSessionFactoryProvider;
		this.phoneStateSpyFactoryProvider = phoneStateSpyFactoryProvider;
		this.connectionFactoryProvider = connectionFactoryProvider;
		this.bluetoothSpyFactoryProvider = bluetoothSpyFactoryProvider;
		this.streamFactoryProvider = streamFactoryProvider;
		this.tripMapperProvider = tripMapperProvider;
	}

	/**
	 * Returns Object because the raw Factory interface is implemented, so callers must cast the
	 * result to SpyingSensorDelegate.
	 */
	@Override
	public final Object get() {
		// The argument order must follow the SpyingSensorDelegate constructor. Each of the twelve
		// providers is resolved again on every get().
		return new SpyingSensorDelegate(this.sensorComponentsProvider.get(), this.sensorPlaybackProvider.get(), this.trackerFactoryProvider.get(), this.sessionFactoryProvider.get(), this.sensorPipelineFactoryProvider.get(), this.triggerSensorSpyFactoryProvider.get(), this.geofenceSessionFactoryProvider.get(), this.phoneStateSpyFactoryProvider.get(), this.connectionFactoryProvider.get(), this.bluetoothSpyFactoryProvider.get(), this.streamFactoryProvider.get(), this.tripMapperProvider.get());
	}
}
