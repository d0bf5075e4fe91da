package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.SensorLogger
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs [block] and logs any throwable it raises other than cancellation,
 * tagged with the receiver's class name, instead of propagating it.
 */
internal class SafeRunCoroutine(
    private val receiver: Any,
    private val block: suspend () -> Unit,
) {
    suspend fun run() {
        try {
            // CancellationException is rethrown to the caller; any other throwable is logged and
            // not rethrown.
            block()
        } catch (err: CancellationException) {
            throw err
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
