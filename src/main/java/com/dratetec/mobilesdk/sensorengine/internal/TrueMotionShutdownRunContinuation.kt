/*
 * Delegates each invocation to the actions' run and returns its result.
 */
package com.dratetec.mobilesdk.sensorengine.internal


internal class TrueMotionShutdownRunContinuation(
    private val actions: TrueMotionShutdownActions
) {
    suspend operator fun invoke() = actions.run()
}
