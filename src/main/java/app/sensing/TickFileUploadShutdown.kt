package app.sensing

import kotlinx.coroutines.withContext

internal class TickFileUploadShutdown(
    private val tickFileUploadFacade: CollectionController,
    private val dispatcherProvider: DispatcherProvider
) : CoroutineSuspender {
    /**
     * Uploads run on the handler (main) dispatcher, whatever dispatcher the caller is on.
     */
    override suspend fun suspend() = withContext(dispatcherProvider.handlerDispatcher) {
        tickFileUploadFacade.startCollection()
    }
}
