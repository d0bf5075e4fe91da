package app.sensing

/**
 * Schedules the engine's uploads around drives: the uploader is stopped while a drive is recorded
 * (pause), and runs again when the drive ends (stop, after the drive's tick files are uploaded),
 * when the engine is disabled (resume) or started.
 */
class UploaderScheduler(
    private val uploader: SensorCallbacks,
    private val tickFileUploadFacade: CollectionController,
) : SuspendTaskSet {
    override suspend fun pause() {
        uploader.kill()
    }

    override suspend fun resume() {
        uploader.onStart()
    }

    override suspend fun start() {
        uploader.onStart()
    }

    override suspend fun stop() {
        tickFileUploadFacade.startCollection()
        uploader.onStart()
    }
}
