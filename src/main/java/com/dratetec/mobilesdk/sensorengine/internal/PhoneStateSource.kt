/*
 * Exposes the phone's call state as flows of Int, one that polls and one driven by PHONE_STATE
 * broadcasts. The value read up front is TelephonyManager.callState, or -1 on API 23 and above
 * when READ_PHONE_STATE is not granted. Both flows are cold builders, so each collector runs its
 * own loop or broadcast subscription.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.Manifest
import android.content.Intent
import android.os.Build
import android.telephony.TelephonyManager
import app.sensing.BuildMaster
import app.sensing.CallbackFlowFactory
import app.sensing.CounterSource
import app.sensing.PermissionChecker
import app.sensing.StringListHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

internal class PhoneStateSource(
    private val broadcastFlow: CallbackFlowFactory,
    private val telephonyManager: TelephonyManager,
    private val buildMaster: BuildMaster,
    private val permissionChecker: PermissionChecker,
    private val permissionWatcher: StringListHandler
) : CounterSource {


    /**
     * Emits, then waits the given period, and repeats until the collector cancels. It does not
     * react to broadcasts.
     */
    override fun observeCountSince(periodForDepreciatedObserveCount: Long): Flow<Int> = flow {
        while (true) {
            // -1 stands for a call state that cannot be read without the phone state permission.
            val value = if (!(buildMaster.sdkInt >= Build.VERSION_CODES.M) ||
                permissionChecker.test(Manifest.permission.READ_PHONE_STATE)
            ) {
                telephonyManager.callState
            } else {
                -1
            }

            emit(value)

            delay(periodForDepreciatedObserveCount)
        }
    }

    /**
     * On each collection, on API 23 and above, the flow first hands READ_PHONE_STATE to the
     * permission watcher. It then emits the current state and afterwards one value per PHONE_STATE
     * broadcast.
     */
    override fun observeCount(): Flow<Int> {
        val merged =
            CallStateFlow(




                broadcastFlow.flowOf("android.intent.action.PHONE_STATE"), this)

        val flowBody = flow {
            emit(
                if (!(buildMaster.sdkInt >= Build.VERSION_CODES.M) ||
                    permissionChecker.test(Manifest.permission.READ_PHONE_STATE)
                ) telephonyManager.callState else -1
            )
            emitAll(merged)
        }

        return flow {
            if ((buildMaster.sdkInt >= Build.VERSION_CODES.M)) {
                permissionWatcher.processKeys(listOf(Manifest.permission.READ_PHONE_STATE))
            }

            emitAll(flowBody)
        }
    }

    private class CallStateFlow(
        private val upstream: Flow<Intent>,
        private val source: PhoneStateSource
    ) : Flow<Int> {

        override suspend fun collect(collector: FlowCollector<Int>) {
            upstream.collect(CallStateCollector(collector, source))
        }

        class CallStateCollector(
            private val outside: FlowCollector<Int>,
            private val source: PhoneStateSource
        ) :
            FlowCollector<Intent> {

            /**
             * The Intent's contents are ignored. The state is read again from TelephonyManager
             * when each broadcast arrives, so the emitted value reflects the state at that moment.
             */
            override suspend fun emit(value: Intent) {
                outside.emit(source.telephonyManager.callState)
            }
        }

    }
}
