package app.sensing

import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.withContext

/**
 * Runs the upload work on the handler dispatcher.
 *
 * @param uploader The uploader.
 * @param tickFileUploadFacade The tick file upload facade.
 * @param dispatcherProvider Provides the handler dispatcher the work runs on.
 */
class UploadScheduler(
    private val uploader: SensorCallbacks,
    private val tickFileUploadFacade: CollectionController,
    private val dispatcherProvider: DispatcherProvider,
) : CoroutineSuspender {

    /**
     * Runs the upload work on the handler dispatcher; never returns normally.
     */
    override suspend fun suspend(): Nothing {
        // Both stop calls run on the handler dispatcher, tick file facade first. awaitCancellation
        // keeps the coroutine suspended, so it ends only by cancellation.
        withContext(dispatcherProvider.handlerDispatcher) {
            tickFileUploadFacade.stopCollection()
            uploader.kill()
            awaitCancellation()
        }
    }
}
