package app.sensing

import enginemode.RecordingMode

internal class ShutdownActionsProvider(
    private val sensorEngineMode: javax.inject.Provider<RecordingMode>,
    trueMotionShutdownActions: UploadSchedulerProvider,
    oneCmtShutdownActions: TickFileUploadShutdownProvider,
) : dagger.internal.Factory {
    private val trueMotionShutdownActions: javax.inject.Provider<UploadScheduler> = trueMotionShutdownActions
    private val oneCmtShutdownActions: javax.inject.Provider<TickFileUploadShutdown> = oneCmtShutdownActions

    /**
     * The mode is read on every get, and only the chosen provider is resolved. Standard uses
     * UploadScheduler; every other mode uses tick-file uploads.
     */
    override fun get(): CoroutineSuspender = if (sensorEngineMode.get() == RecordingMode.Standard) {
        trueMotionShutdownActions.get()
    } else {
        oneCmtShutdownActions.get()
    }
}
