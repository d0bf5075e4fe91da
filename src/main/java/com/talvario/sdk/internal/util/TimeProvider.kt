/*
 * SYSTEM reads the wall clock, which the user or network can reset, and the since-boot clock,
 * which only moves forward, counting sleep.
 */
package com.talvario.sdk.internal.util

import android.os.SystemClock

/**
 * The SDK's clocks, replaceable in tests.
 */
interface TimeProvider {
    fun currentTimeMillis(): Long

    fun elapsedRealtime(): Long

    companion object {
        @JvmField
        val SYSTEM: TimeProvider = object : TimeProvider {
            override fun currentTimeMillis() = System.currentTimeMillis()
            override fun elapsedRealtime() = SystemClock.elapsedRealtime()
        }
    }
}
