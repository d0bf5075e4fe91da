package app.sensing

import enginemode.RecordingMode

internal class ShutdownActionsProvider(
    private val sensorEngineMode: n8.a_2<RecordingMode>,
    trueMotionShutdownActions: UploadSchedulerProvider,
    oneCmtShutdownActions: TickFileUploadShutdownProvider,
) : a8.c_2 {
    private val trueMotionShutdownActions: n8.a_2<UploadScheduler> = trueMotionShutdownActions
    private val oneCmtShutdownActions: n8.a_2<TickFileUploadShutdown> = oneCmtShutdownActions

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
