package app.sensing

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/**
 * Runs the upload work on the handler dispatcher. The stored tables' uploader keeps running while
 * the engine is enabled (the heartbeat's rows go out as they are stored); only a recorded drive
 * stops it (UploaderScheduler).
 *
 * @param tickFileUploadFacade The tick file upload facade.
 * @param dispatcherProvider Provides the handler dispatcher the work runs on.
 */
class UploadScheduler(
    private val tickFileUploadFacade: CollectionController,
    private val dispatcherProvider: DispatcherProvider,
) : CoroutineSuspender {

    /**
     * Runs the upload work on the handler dispatcher; never returns normally.
     */
    override suspend fun suspend(): Nothing {
        // The stop call runs on the handler dispatcher. awaitCancellation keeps the coroutine
        // suspended, so it ends only by cancellation.
        withContext(dispatcherProvider.handlerDispatcher) {
            tickFileUploadFacade.stopCollection()
            awaitCancellation()
        }
    }
}
