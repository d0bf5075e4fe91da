package app.sensing;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Tracking entry point. start and setEnabled complete through the Continuation; the getters expose
 * the component managers.
 */
public interface TrackingRepository {
    Object start(Continuation<? super Unit> continuation);

    Object setEnabled(boolean enabled, Continuation<? super Unit> continuation);

    api.RecordingStateSource getRecordingStateSource();

    api.CrashManager getCrashManager();

    api.RecordingManager getRecordingManager();

    api.SensorEngineHardBrakeDetector getHardBrakeDetector();

    api.FilterEngineManager getFilterEngineManager();

    api.TickFileUploadManager getTickFileUploadManager();

    api.PermissionsManager getPermissionsManager();

    api.ManualStateManager getManualStateManager();

    api.SensorPlayback getSensorPlayback();
}
