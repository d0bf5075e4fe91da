package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.Flow

/**
 * The server's clock as the core last saw it.
 */
interface TimeProvider {
    /** Server timestamps in epoch milliseconds, one for each answer that carried a Date header. */
    fun serverTime(): Flow<Long>
}
