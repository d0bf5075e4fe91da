/*
 * Implements TickFileUploadManager with no state of its own. rotateTickFile returns the rotator's
 * identifier, applyUploadConfig posts the configuration as an event, and uploadTickFiles starts
 * collection on the upload facade.
 */
package app.sensing

import api.TickFileUploadManager
import api.UploadConfiguration

/**
 * Each upload-manager step delegates to one collaborator. Any exception from a collaborator
 * propagates.
 */
class TickFileSync(
    val tickFileRotator: IdentifierSource,
    val uploadConfigProvider: EventSource,
    val tickFileUploadFacade: CollectionController
) : TickFileUploadManager {
    @Override
    override suspend fun rotateTickFile(): String {
        return this.tickFileRotator.getIdentifier()
    }

    @Override
    override fun applyUploadConfig(tickFile: UploadConfiguration) {
        this.uploadConfigProvider.postEvent(tickFile)
    }

    @Override
    override suspend fun uploadTickFiles() {
        this.tickFileUploadFacade.startCollection()
    }
}
