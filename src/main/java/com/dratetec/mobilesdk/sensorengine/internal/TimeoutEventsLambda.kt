package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.StateTimeoutConfig

/** Ignores the reset reason and awaits the processor's next timeout result for [config]. */
internal class TimeoutEventsLambda(
    private val processor: StateTimeoutProcessor,
    private val config: StateTimeoutConfig,
) : suspend (StateTimeoutProcessor.ResetReason) -> Any? {
  override suspend fun invoke(reason: StateTimeoutProcessor.ResetReason): Any? {
    // The reason is ignored, so every kind of reset waits on the same config's next timeout.
    return StateTimeoutProcessor.nextTimeoutEvent(processor, config)
  }
}
