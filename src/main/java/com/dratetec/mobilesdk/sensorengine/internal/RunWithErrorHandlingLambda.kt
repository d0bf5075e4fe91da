package com.dratetec.mobilesdk.sensorengine.internal

/**
 * Lambda run through WakeupActivityManagerImpl.runWithErrorHandling.
 * Passes the enabled flag on to the manager.
 */
internal class RunWithErrorHandlingLambda(
    private val manager: WakeupActivityManagerImpl,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        // Any exception from updateWakeupState propagates to whoever invokes this.
        manager.updateWakeupState(enabled)
    }
}
