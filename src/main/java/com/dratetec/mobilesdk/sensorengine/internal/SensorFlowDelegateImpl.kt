/*
 * Receives algorithm outputs from the SensorFlow engine. Brake outputs of type hard_brake_evt
 * become hard-brake events for the listener, and unknown algorithms or types are logged as
 * warnings. Any exception while handling an output is caught and logged with the algorithm and
 * data. pushToTick stores data as JSON through the ServerClock in a launched coroutine, so the
 * call returns before the write happens.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.talvario.sdk.sensorflowinterface.SensorFlowDelegate
import com.google.gson.Gson

import app.sensing.SensorLogger
import app.sensing.SensorListener
import app.sensing.ServerClock

import java.math.BigDecimal
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import api.SensorHardBrakeEvent

internal class SensorFlowDelegateImpl(
    private val coroutineScope: CoroutineScope,
    private val filterEngine: ServerClock,
    private val hardBrakeEventHandler: SensorListener,
    private val gson: Gson,
) : SensorFlowDelegate {
    /**
     * Only reached for the brakes algorithm; exceptions thrown here are caught and logged by
     * onSensorFlowOutput.
     */
    fun handleBrakeOutput(type: String, data: Map<String, Any?>) {
        when (type) {
            "hard_brake_evt" -> {
                // A missing or non-Double time makes this cast throw, which ends up in the error
                // log of onSensorFlowOutput.
                val time = data["time"] as Double
                val zone = ZoneId.systemDefault()
                // Splits fractional epoch seconds into whole seconds and nanoseconds.
                val (seconds, fraction) = BigDecimal(time).divideAndRemainder(BigDecimal.ONE)
                // For time 12.25, seconds is 12 and fraction is 0.25, which movePointRight(9)
                // turns into 250000000 nanoseconds.
                val instant = Instant.ofEpochSecond(seconds.toLong(), fraction.movePointRight(9).toLong())
                // The engine's hard-brake event carries the time; severity and the algorithm's
                // event id are not passed on.
                hardBrakeEventHandler.onEvent(
                    SensorHardBrakeEvent(
                        timestamp = ZonedDateTime.ofInstant(instant, zone),
                        tripId = null,
                    ),
                )
            }

            else -> SensorLogger.warning(
                this::class.java.simpleName,
                "Unknown brake algorithm output",
                metadata = mapOf(
                    "type" to type,
                ),
                throwable = null,
            )
        }
    }

    override fun onSensorFlowOutput(algorithm: String, type: String, data: Map<String, Any?>) {
        // Catching Throwable means no failure in handling an output propagates back to the
        // engine's callback.
        try {
            when (algorithm) {
                "brakes" -> handleBrakeOutput(type, data)

                else -> SensorLogger.warning(
                    this::class.java.simpleName,
                    "Unknown SensorFlow algorithm",
                    metadata = mapOf(
                        "algorithm" to algorithm,
                    ),
                    throwable = null,
                )
            }
        } catch (e: Throwable) {
            SensorLogger.error(
                this::class.java.simpleName,
                "Failed to handle SensorFlow output",
                metadata = mapOf(
                    "algorithm" to algorithm,
                    "data" to data.toString(),
                ),
                throwable = e,
            )
        }
    }

    /**
     * The store runs in a coroutine on the given scope, so its failures surface in that scope
     * rather than to this caller.
     */
    override fun pushToTick(key: String, data: Map<String, Any?>) {
        coroutineScope.launch {
            filterEngine.storeValue(key, gson.toJson(data))
        }
    }
}
