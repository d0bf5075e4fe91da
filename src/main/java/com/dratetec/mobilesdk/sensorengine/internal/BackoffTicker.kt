/*
 * Emits count ticks as a cold flow, waiting delayFunction(i) milliseconds before tick i.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal class BackoffTicker(
  private val count: Long,
  private val delayFunction: (Long) -> Long
) {
  fun ticks(): Flow<Unit> = flow {
      // A count of zero or less emits nothing and completes immediately.
      for (i in 0L until count) {
        delay(delayFunction.invoke(i))
        emit(Unit)
      }
    }
}
