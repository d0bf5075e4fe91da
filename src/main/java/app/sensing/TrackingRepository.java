package app.sensing;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

/**
 * Tracking entry point. start and disable complete through the Continuation; the getters expose
 * the component managers.
 */
public interface TrackingRepository {
    Object start(Continuation<? super Unit> continuation);

    Object disable(boolean flag, Continuation<? super Unit> continuation);

    components.RecordingStateSource getRecordingStateSource();

    components.CrashManager getCrashManager();

    components.RecordingManager getRecordingManager();

    components.HardBrakeDetector2 getHardBrakeDetector();

    components.FilterEngineManager getFilterEngineManager();

    components.TickFileUploadManager getTickFileUploadManager();

    components.PermissionsManager getPermissionsManager();

    components.ManualStateManager getManualStateManager();

    components.SensorPlayback getSensorPlayback();
}
