/*
 * Implements SensorPipelineFactory by wrapping an activity source and a payload sink in an
 * ActivityRecognitionSpy, along with a RecordedActivityMapper taken from the held dependency.
 */
package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.ActivityRecognitionSpy;

public final class DefaultActivityRecognitionSpyFactory implements SensorPipelineFactory {
	public final DependencyHolder processorProvider;

	public DefaultActivityRecognitionSpyFactory(DependencyHolder processorProvider) {
		this.processorProvider = processorProvider;
	}

	@Override
	public final ActivityRecognitionSpy create(SampleFlowSource activityRepository, PayloadSink sensorPlayback) {
		// Asks the factory for a value on each call and casts it; anything other than a
		// RecordedActivityMapper throws ClassCastException.
		return new ActivityRecognitionSpy(activityRepository, sensorPlayback, (RecordedActivityMapper) this.processorProvider.factory.get());
	}
}
