package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger

/**
 * Runs [block] and logs any throwable it raises, tagged with the
 * receiver's class name, instead of propagating it.
 */
internal class SafeRunCoroutine(
    private val receiver: Any,
    private val block: suspend () -> Unit,
) {
    suspend fun run() {
        try {
            // Catching Throwable also catches CancellationException, which is then logged and not
            // rethrown to the caller.
            block()
        } catch (err: Throwable) {
            SensorLogger.error(
                tag = receiver::class.java.simpleName,
                message = "Unexpected error occured",
                metadata = emptyMap(),
                throwable = err,
            )
        }
    }
}
