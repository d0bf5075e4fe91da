/*
 * Polls the keyguard and power managers for as long as the flow is collected, emitting a
 * ScreenState of the lock and interactive flags once per period.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.KeyguardManager
import android.os.PowerManager

import app.sensing.RecordFlowSource
import app.sensing.ScreenState

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Screen state wrapper for android
 */

class AndroidScreenStateWrapper(
    private val powerManager: PowerManager,
    private val keyguardManager: KeyguardManager
): RecordFlowSource {
    override fun observeRecords(periodMillis: Long): Flow<ScreenState> = flow {
        while (true) {
            emit(
                ScreenState(
                    keyguardManager.isKeyguardLocked,
                    powerManager.isInteractive
                )
            )
            // The wait comes after each emit, so the first state is sent at once.
            delay(periodMillis)
        }
    }
}
