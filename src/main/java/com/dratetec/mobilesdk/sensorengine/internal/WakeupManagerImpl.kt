package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.CollectorFlows
import app.sensing.FlowHolder
import app.sensing.BaseDataFlowSource
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData.Companion.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.runningFold
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch

/**
 * Adds a running count of active wakeups and sends a wakeup event to the first BaseDataFlowSource
 * among the primary collectors.
 */
class WakeupManagerImpl(
  private val scope: CoroutineScope,
  private val collectorManager: CollectorFlows
) : FlowHolder {
  /**
   * Example: triggers at 0 s and 1 s give counts 1 and 2, then 1 at 5 s and 0 at 6 s.
   */
  private val triggers = MutableSharedFlow<Int>()
  // Number of wakeups still active: each trigger adds 1 and takes it back after the timeout.
  override val triggerCount: SharedFlow<Int> =
    triggers
      .runningFold(0) { acc, diff -> acc + diff }
      .shareIn(scope = scope, started = SharingStarted.Eagerly, replay = 1)

  override fun onWakeup(trigger: WakeSource) {
    scope.launch {
      try {
        triggers.emit(1)
        delay(5000L)
      } finally {
        triggers.emit(-1)
      }
    }
    // Separate coroutine so the event send never waits behind the 5 s delay.
    scope.launch {
      val type =
        when (trigger) {
          WakeSource.USER_ACTIVITY -> Type.WakeupActivity
          WakeSource.BLUETOOTH_CONNECT -> Type.WakeupBluetoothConnect
          WakeSource.GEOFENCE -> Type.WakeupGeofence
        }
      // There must be at least one BaseDataFlowSource collector, or first() throws.
      collectorManager
        .primaryCollectors
        .value
        .filterIsInstance<BaseDataFlowSource>()
        .first()
        .propagateEvent(type)
    }
  }
}
