package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.SensorManager
import android.hardware.TriggerEvent
import android.hardware.TriggerEventListener
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.retry
import app.sensing.SensorFlowSource
import app.sensing.SensorReading
import app.sensing.TriggerEventWrapper

/**
 * A wrapper around a [SensorManager] that facilitates observation of trigger events.
 */
internal class TriggerSensorWrapper(
    private val sensorManager: SensorManager,
) : SensorFlowSource {

    /**
     * Observe trigger sensor events.
     */
    override fun observe(sensorType: Int): Flow<SensorReading> {
        // A missing default sensor fails the flow with SensorNullException and is not retried. A
        // refused registration is retried every 5 s with no limit.
        return callbackFlow {
            val listener = object : TriggerEventListener() {
                override fun onTrigger(event: TriggerEvent) {
                    // trySend does not suspend, so an event is lost if the channel cannot take it.
                    trySend(element = TriggerEventWrapper(event = event))

                    // The trigger sensor only fires once so in order to start listening again it needs to be requested!
                    try {
                        requestTrigger(
                            listener = this,
                            sensorType = sensorType,
                        )
                    } catch (e: Exception) {
                        // Closing with the cause lets retry re-register after a
                        // SensorRegistrationException. Any other exception ends the flow.
                        close(cause = e)
                    }
                }
            }

            requestTrigger(
                listener = listener,
                sensorType = sensorType,
            )

            awaitClose {
                // This runs on every close, including a failed re-request, so each retry starts
                // without the old listener still registered.
                sensorManager.cancelTriggerSensor(listener, null)
            }
        }.retry { cause ->
            when (cause) {
                is SensorRegistrationException -> {
                    // Wait a bit and then re-attempt to register the sensor
                    delay(timeMillis = 5_000)
                    true // Retry
                }
                else -> {
                    false // Don't retry!
                }
            }
        }
    }

    /**
     * Call [TriggerEventListener] request for a given [sensorType].
     */
    private fun requestTrigger(
        listener: TriggerEventListener,
        sensorType: Int,
    ) {
        val sensor = sensorManager.getDefaultSensor(sensorType)
            ?: throw SensorNullException(sensorType)

        if (sensorManager.requestTriggerSensor(listener, sensor).not()) {
            throw SensorRegistrationException(sensorType)
        }
    }
}
