package com.talvario.sdk.internal.engine

import com.talvario.mobilesdk.core.internal.TimeProvider
import com.talvario.sdk.CLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Gives the filter engine the server's time each time the core learns it, so tick timestamps
 * follow the server's clock.
 */
class ServerTimeUpdaterImpl(
    private val timeProvider: TimeProvider,
    private val filterEngine: FilterEngineInterface,
) : ServerTimeUpdater {
    override fun runIn(coroutineScope: CoroutineScope) {
        timeProvider.serverTime()
            .onEach { serverTimeMillis ->
                try {
                    filterEngine.pushServerTimestamp(serverTimeMillis * 1000)
                } catch (e: RuntimeException) {
                    CLog.w(TAG, "server time not given to the filter engine", e)
                }
            }
            .launchIn(coroutineScope)
    }

    companion object {
        private const val TAG = "ServerTimeUpdater"
    }
}
