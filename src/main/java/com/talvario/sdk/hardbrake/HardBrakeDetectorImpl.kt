/*
 * Passes hard-brake events from a sensor engine stream to at most one listener. setListener starts
 * a coroutine in the injected scope for a non-null listener, places it in activeJob and cancels
 * the job it replaces; passing null only cancels. Events that fail conversion and exceptions
 * thrown by the listener are logged and skipped, so collection continues.
 */
package com.talvario.sdk.hardbrake

import com.talvario.sdk.CLog
import com.talvario.sdk.internal.di.GlobalScope
import java.util.Date
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import api.SensorEngineHardBrakeDetector
import api.SensorHardBrakeEvent

class HardBrakeDetectorImpl internal constructor(
    private val sensorEngineHardBrakeDetector: SensorEngineHardBrakeDetector,
    @GlobalScope private val scope: CoroutineScope
) : HardBrakeDetector() {
    /**
     * Holds the collection job for the current listener; because getAndSet is atomic, each
     * replaced job is cancelled by exactly one call.
     */
    private val activeJob = AtomicReference<Job?>(null)

    private fun SensorHardBrakeEvent.toHardBrakeEvent(): HardBrakeEvent {
        // Going through epoch milliseconds drops any precision finer than one millisecond.
        val time = Date(this.timestamp.toInstant().toEpochMilli())
        return HardBrakeEvent(
            time,
            this.tripId ?: throw IllegalArgumentException("Missing identifier")
        )
    }

    override fun setListener(listener: HardBrakeEventListener?) {
        // A null listener gives a null newJob, so the swap below only cancels.
        val newJob = listener?.let {
            scope.launch {
                sensorEngineHardBrakeDetector.hardBrakeEvents().collect { sensorEvent ->
                    val event = runCatching { sensorEvent.toHardBrakeEvent() }
                        .onFailure { e -> CLog.e("HardBrakeDetector", "Invalid event", e) }
                        .getOrNull()

                    if (event != null) {
                        // Catching here stops a failing listener from ending the collect loop.
                        runCatching {
                            listener.onHardBrake(event)
                        }.onFailure { e ->
                            CLog.e("HardBrakeDetector", "onHardBrake failed", e)
                        }
                    }
                }
            }
        }

        // Cancel the collection started for the previous listener, if any.
        activeJob.getAndSet(newJob)?.cancel()
    }

    companion object
}
