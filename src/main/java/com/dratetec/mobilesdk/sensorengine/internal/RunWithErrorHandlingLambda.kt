package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.WakeupActivityManager

/**
 * Lambda run through WakeupActivityManager.run.
 * Passes the enabled flag on to the manager.
 */
internal class RunWithErrorHandlingLambda(
    private val manager: WakeupActivityManager,
    private val enabled: Boolean
) {
    suspend operator fun invoke() {
        // Any exception from updateWakeupState propagates to whoever invokes this.
        manager.updateWakeupState(enabled)
    }
}
