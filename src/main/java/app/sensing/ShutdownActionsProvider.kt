package app.sensing

import api.RecordingMode

internal class ShutdownActionsProvider(
    private val sensorEngineMode: javax.inject.Provider<RecordingMode>,
    private val trueMotionShutdownActions: javax.inject.Provider<UploadScheduler>,
    private val oneCmtShutdownActions: javax.inject.Provider<TickFileUploadShutdown>,
) : dagger.internal.Factory<CoroutineSuspender> {

    /**
     * The mode is read on every get, and only the chosen provider is resolved. Dual uses
     * UploadScheduler; every other mode uses tick-file uploads.
     */
    override fun get(): CoroutineSuspender = if (sensorEngineMode.get() == RecordingMode.RecordingModeDual) {
        trueMotionShutdownActions.get()
    } else {
        oneCmtShutdownActions.get()
    }
}
