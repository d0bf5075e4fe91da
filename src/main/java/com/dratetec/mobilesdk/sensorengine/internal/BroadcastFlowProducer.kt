/*
 * Turns Android broadcasts into items for a coroutine producer. produce registers a receiver for
 * the given actions and forwards each non-null Intent into the ProducerScope. It then suspends
 * until that scope's channel closes, and unregisters the receiver at that point.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter


import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import app.sensing.BroadcastContext

internal class BroadcastFlowProducer(
    private val context: BroadcastContext,
    private val actions: Array<out String>,
) {
    private class BroadcastListener(
        private val producerScope: ProducerScope<Intent>,
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            if (intent != null) {
                // trySend does not suspend, so onReceive returns at once; if the channel is full
                // or closed, the intent is silently dropped.
                producerScope.trySend(intent)
            }
        }
    }

    suspend fun produce(producerScope: ProducerScope<Intent>) {
        val intentFilter = IntentFilter().apply { actions.forEach { addAction(it) } }
        val broadCastListener = BroadcastListener(producerScope)
        context.context.registerReceiver(broadCastListener, intentFilter)
        with(producerScope) {
            // awaitClose keeps the receiver registered while the collector is active, and
            // unregisters it when the flow is cancelled or closed.
            awaitClose {
                context.context.unregisterReceiver(broadCastListener)
            }
        }
    }
}
