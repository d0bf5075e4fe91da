package com.talvario.mobilesdk.core.internal

/**
 * Wall-clock time of the core, replaceable in tests.
 */
internal fun interface Clock {
    fun now(): Long

    companion object {
        val SYSTEM = Clock { System.currentTimeMillis() }
    }
}
