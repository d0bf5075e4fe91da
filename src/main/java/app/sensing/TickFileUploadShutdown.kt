package app.sensing

import kotlinx.coroutines.withContext

internal class TickFileUploadShutdown(
    private val tickFileUploadFacade: CollectionController,
    private val dispatcherProvider: DispatcherProvider
) : CoroutineSuspender {
    /**
     * Uploads run on the main dispatcher, whatever dispatcher the caller is on.
     */
    override suspend fun suspend() = withContext(dispatcherProvider.main()) {
        tickFileUploadFacade.runUploads()
    }
}
