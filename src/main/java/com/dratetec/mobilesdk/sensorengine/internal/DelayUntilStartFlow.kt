/*
 * Passes a tuple stream through a channelFlow and holds back the tuples the configured predicate
 * selects, until a HIGH StartStopTuple arrives or that tuple's own timeout expires.
 * DelayedEmitCoroutine collects the source and keeps the state for one collection: a mutex, a
 * started flag and a map from each held tuple to its timer Job. Each DelayedSendCoroutine is one
 * timer. It waits, then takes the same mutex to remove and send its tuple, so a flush and a
 * timeout cannot both emit the same tuple.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DelayUntilStartConfig
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.StartStopTuple.RecordingLevel
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.Tuple
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * `DelayUntilStartFlow` delays the emission of tuples matching the predicate until a StartStopTuple
 * with a HIGH recording level is received.
 * Note that StartStop samples are not delayed!
 */
class DelayUntilStartFlow(
    private val source: Flow<Tuple>,
    private val predicate: DelayUntilStartConfig
) {
    fun build() = channelFlow<Tuple> {
        // build is an extension on ProducerScope, so with supplies the channelFlow scope as its
        // receiver, and each collection of the flow gets fresh state.
        with(DelayedEmitCoroutine(predicate, source)) { build() }
    }

    private class DelayedEmitCoroutine(
        private val predicate: DelayUntilStartConfig,
        private val source: Flow<Tuple>
    ) {
        suspend fun ProducerScope<Tuple>.build() {
            val mutex = Mutex()
            // Starts false, so matching tuples are held until the first HIGH StartStopTuple
            // arrives.
            val started = BooleanRef()
            val delayedSend = mutableMapOf<Tuple, Job>()
            source.collect { tuple ->
                if (predicate.predicate(tuple)) {
                    processTuple(mutex, started, delayedSend, tuple)
                } else {
                    send(tuple)
                }
            }
        }

        private suspend fun ProducerScope<Tuple>.processTuple(
            mutex: Mutex,
            started: BooleanRef,
            delayedSend: MutableMap<Tuple, Job>,
            tuple: Tuple,
        ): Unit = mutex.withLock {
            if (tuple is StartStopTuple) {
                send(tuple)
                // Every StartStopTuple resets the flag, so a LOW one after a HIGH one sets it back
                // to false and later matching tuples are held again.
                started.element = (tuple.recordingLevel == RecordingLevel.HIGH)
                if (started.element) {
                    flushAll(delayedSend)
                }
            } else if (started.element) {
                send(tuple)
            } else {
                // Each held tuple gets its own timeout. With maxDelayMillis of 2_000, it is sent 2 s
                // later unless a HIGH start flushes it first.
                delayedSend[tuple] = launch {
                    // Timers are children of the channelFlow scope, so after the source ends the
                    // flow stays open until every held tuple has been sent or cancelled.
                    DelayedSendCoroutine(predicate, mutex, tuple, delayedSend, this@processTuple).build()
                }
            }
        }

        private suspend fun ProducerScope<Tuple>.flushAll(delayedSend: MutableMap<Tuple, Job>) {
            val iter = delayedSend.iterator()
            while (iter.hasNext()) {
                val (tuple,job) = iter.next()
                // flushAll runs under the lock, so a timer still in delay or waiting for the mutex
                // is cancelled before it can send its tuple a second time.
                job.cancel()
                send(tuple)
            }
            delayedSend.clear()
        }
    }

    private class DelayedSendCoroutine(
        private val predicate: DelayUntilStartConfig,
        private val mutex: Mutex,
        private val tuple: Tuple,
        private val delayedSend: MutableMap<Tuple, Job>,
        channel: ProducerScope<Tuple>
    ) : ProducerScope<Tuple> by channel {
        suspend fun build() {
            delay(predicate.maxDelayMillis)
            mutex.withLock {
                delayedSend.remove(tuple)
                send(tuple)
            }
        }
    }
}
