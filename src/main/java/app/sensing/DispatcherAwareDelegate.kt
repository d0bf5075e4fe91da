/*
 * Implements RecordingManager while holding a RecordingManager delegate and a DispatcherProvider.
 */
package app.sensing

import api.RecordingManager

class DispatcherAwareDelegate(
    private val delegate: RecordingManager,
    private val dispatcherProvider: DispatcherProvider,
) : RecordingManager {

}
