package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.CoroutineSuspender
import app.sensing.SensorLogger

/**
 * What the engine does when its sensor job ends (the engine is disabled): [suspend] waits, as part of
 * that job, until it is cancelled, and then runs every shutdown action in turn (for instance the last
 * tick file upload), each whatever the others do.
 */
internal class TrueMotionShutdownActions(
    private val shutdownActions: List<CoroutineSuspender>,
) : CoroutineSuspender {

    override suspend fun suspend() = TrueMotionShutdownRunBlock(this)()

    suspend fun run() = suspend()

    suspend fun shutdown() {
        shutdownActions.forEach { action ->
            try {
                action.suspend()
            } catch (e: Throwable) {
                SensorLogger.error(TrueMotionShutdownActions::class.java.simpleName, "Shutdown action failure", emptyMap(), e)
            }
        }
    }
}
