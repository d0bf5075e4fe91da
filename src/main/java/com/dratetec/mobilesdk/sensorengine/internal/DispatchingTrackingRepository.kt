package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DispatcherProvider
import app.sensing.TrackingRepository
import kotlinx.coroutines.withContext

/**
 * Runs the wrapped repository's suspending calls on the default dispatcher; every other member is
 * the delegate's own.
 */
class DispatchingTrackingRepository(
    private val delegate: TrackingRepository,
    private val dispatcherProvider: DispatcherProvider,
) : TrackingRepository by delegate {
    override suspend fun start() = withContext(dispatcherProvider.defaultDispatcher) {
        delegate.start()
    }

    override suspend fun setEnabled(enabled: Boolean) = withContext(dispatcherProvider.defaultDispatcher) {
        delegate.setEnabled(enabled)
    }
}
