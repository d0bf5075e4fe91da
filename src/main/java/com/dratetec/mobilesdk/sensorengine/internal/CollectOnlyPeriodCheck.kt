package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.withContext

internal class CollectOnlyPeriodCheck(
    private val handler: DefaultCollectOnlyDataHandler,
    private val mode: CollectionMode
) {
    // Yields null when no previous collect-only period is stored.
    suspend operator fun invoke(): Unit? {
        handler.database.collectOnlyPeriodDao.getLatestPeriod() ?: return null
        // ON (collection no longer only collects) drops every stored period, COLLECT_ONLY resets
        // it to its max duration on the default dispatcher, and OFF leaves it untouched.
        when (mode) {
            CollectionMode.ON -> handler.database.collectOnlyPeriodDao.clearPeriods()
            CollectionMode.COLLECT_ONLY ->
                withContext(handler.dispatcherProvider.defaultDispatcher) {
                    handler.database.collectOnlyPeriodDao.resetCollectOnlyPeriod(mode.maxDuration())
                }
            else -> {}
        }
        // Non-null signals that a stored period existed.
        return Unit
    }
}
