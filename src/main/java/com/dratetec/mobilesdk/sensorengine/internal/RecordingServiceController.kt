/*
 * Starts and stops the recording foreground service through a four-state machine under one lock,
 * so requests made during a transition are queued rather than lost. start() and stop() send the
 * service commands, while pause() and resume() mark the service as stopped or running and then
 * apply any queued opposite request. Only one queued request is kept at a time.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import app.sensing.TrackingController
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingService

internal class RecordingServiceController(
    private val context: Context,
) : TrackingController {

    // Service states
    private val IDLE = 1
    private val RUNNING = 2
    private val STARTING = 3
    private val STOPPING = 4

    // Requests that arrive while the service is still starting or stopping
    private val NO_ACTION = 0
    private val PENDING_STOP = 1
    private val PENDING_START = 2

    private val lock = Object()
    private var state = IDLE
    private var pendingAction = NO_ACTION
    /**
     * Lazy builds the service Intent once, on first use, and reuses it for every start and stop.
     */
    private val serviceIntent = lazy { Intent(context, RecordingService::class.java) }

    /**
     * Ignored while RUNNING. During STARTING it drops any queued stop. During STOPPING the start is queued for pause().
     */
    override fun start() {
        synchronized(lock) {
            when(state) {
                IDLE -> {
                    state = STARTING
                    ContextCompat.startForegroundService(context, serviceIntent.value)
                }
                STARTING -> {
                    pendingAction = NO_ACTION
                }
                STOPPING -> {
                    pendingAction = PENDING_START
                }
            }
        }
    }

    /**
     * Example: stop() from RUNNING gives STOPPING, a start() then queues PENDING_START, and this
     * call goes to IDLE and at once on to STARTING.
     */
    override fun pause() {
        synchronized(lock) {
            state = IDLE
            if(pendingAction == PENDING_START) {
                state = STARTING
                ContextCompat.startForegroundService(context, serviceIntent.value)
            }
            pendingAction = NO_ACTION
        }
    }

    /**
     * A stop() made during STARTING is applied here, moving straight on to STOPPING.
     */
    override fun resume() {
        synchronized(lock) {
            state = RUNNING
            if(pendingAction == PENDING_STOP) {
                state = STOPPING
                context.stopService(serviceIntent.value)
            }
            pendingAction = NO_ACTION
        }
    }

    /**
     * Calls in IDLE or STOPPING do nothing.
     */
    override fun stop() {
        synchronized(lock) {
            when(state) {
                RUNNING -> {
                    state = STOPPING
                    context.stopService(serviceIntent.value)
                }
                STARTING -> {
                    pendingAction = PENDING_STOP
                }
            }
        }
    }

}
