package app.sensing

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Keeps the foreground service running while the configured state asks for it, and stops it when
 * a state without foreground arrives.
 */
class ForegroundServiceController(
    private val recordingManager: PnSource,
    private val foregroundController: Controller,
) {
    suspend fun start() {
        recordingManager.flow
            .map { it.isForeground }
            .distinctUntilChanged()
            .collect { foreground ->
                if (foreground) {
                    foregroundController.startForegroundSafely(false)
                } else {
                    foregroundController.stopForegroundSafely()
                }
            }
    }
}
