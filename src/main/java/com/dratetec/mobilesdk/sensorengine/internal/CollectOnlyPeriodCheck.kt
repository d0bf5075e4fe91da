package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.withContext

internal class CollectOnlyPeriodCheck(
    private val handler: DefaultCollectOnlyDataHandler,
    private val mode: CollectionMode
) {
    // Yields null when no previous collect-only period is stored.
    suspend operator fun invoke(): Unit? {
        handler.database.collectOnlyPeriodDao().getLatestPeriod() ?: return null
        // NONE drops every stored period, SHORT resets it to its max duration on the default
        // dispatcher, and other modes leave it untouched.
        when (mode) {
            CollectionMode.NONE -> handler.database.collectOnlyPeriodDao().clearPeriods()
            CollectionMode.SHORT ->
                withContext(handler.dispatcherProvider.defaultDispatcher) {
                    handler.database.collectOnlyPeriodDao().resetCollectOnlyPeriod(mode.maxDuration())
                }
            else -> {}
        }
        // Non-null signals that a stored period existed.
        return Unit
    }
}
