package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.ActivityRecognitionSpy;

import javax.inject.Provider;

public final class ProcessorFactory3 implements SensorPipelineFactory {
	public final com.google.android.gms.internal.location.c_2 processorProvider;

	public ProcessorFactory3(com.google.android.gms.internal.location.c_2 processorProvider) {
		this.processorProvider = processorProvider;
	}

	@Override
	public final ActivityRecognitionSpy create(ActivityRepository activityRepository, SensorPlayback sensorPlayback) {
		// The mapper is fetched again on every create. If the provider yields another type, the
		// cast fails at that moment.
		return new ActivityRecognitionSpy(activityRepository, sensorPlayback, (RecordedActivityMapper) ((Provider) this.processorProvider.a).get());
	}
}
