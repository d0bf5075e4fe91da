/*
 * Holds an uploader, a heartbeat triggerer and an upload facade, with no behavior.
 */
package app.sensing

class UploadCoordinator(
    val uploader: SensorCallbacks,
    val heartbeatTriggerer: SuspendProcessor,
    val tickFileUploadFacade: CollectionController
)
