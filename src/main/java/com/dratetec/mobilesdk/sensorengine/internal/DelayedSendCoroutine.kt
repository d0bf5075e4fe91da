package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import app.sensing.DelayUntilStartConfig
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.delay
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Waits for the configured delay, then under [mutex] drops the pending send of [tuple]
 * and sends it to [channel].
 */
class DelayedSendCoroutine(
    private val delayConfig: DelayUntilStartConfig,
    private val mutex: Mutex,
    private val tuple: Tuple,
    private val delayedSends: MutableMap<Tuple, Job?>,
    private val channel: SendChannel<Tuple>,
) {

    suspend fun execute() {
        // Any send of the tuple that is still pending is dropped only after the full maximum
        // delay.
        delay(delayConfig.maxDelayMillis)

        mutex.withLock {
            // Removal and send happen under one lock, so no holder of the mutex sees one without
            // the other.
            delayedSends.remove(tuple)?.cancel()
            channel.send(tuple)
        }
    }
}
