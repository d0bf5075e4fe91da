package app.sensing

import outcome.Done
import api.TickFileUploadManager
import upload.UploadConfig

/**
 * Each upload-manager step delegates to one collaborator. Any exception from a collaborator
 * propagates and Done is not returned.
 */
class TickFileSync(
    val tickFileRotator: IdentifierSource,
    val uploadConfigProvider: EventSource,
    val tickFileUploadFacade: CollectionController
) : TickFileUploadManager {
    @Override
    override suspend fun rotateTickFile(): String {
        // Returns whatever identifier the rotator yields, unchanged.
        return this.tickFileRotator.rotate()
    }

    @Override
    override fun applyUploadConfig(tickFile: UploadConfig): Done {
        this.uploadConfigProvider.update(tickFile)

        return Done.INSTANCE
    }

    @Override
    override suspend fun uploadTickFiles(): Done {
        this.tickFileUploadFacade.upload()

        return Done.INSTANCE
    }
}
