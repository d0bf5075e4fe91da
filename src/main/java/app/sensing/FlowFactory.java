/*
 * Implements SessionFactory by building a LocationManagerSpy from a sensor source, a payload sink
 * and a LocationRecorder taken from the held dependency.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.LocationManagerSpy;

import javax.inject.Provider;

public final class FlowFactory implements SessionFactory {
	public final DependencyHolder flowProvider;

	public FlowFactory(DependencyHolder flowProvider) {
		this.flowProvider = flowProvider;
	}

	@Override
	public final LocationManagerSpy create(SensorSource locationProvider, PayloadSink sensorPlayback) {
		// The factory is cast to Provider and its result to LocationRecorder; either cast throws
		// ClassCastException if the type differs.
		return new LocationManagerSpy(locationProvider, sensorPlayback, (LocationRecorder) ((Provider) this.flowProvider.factory).get());
	}
}
