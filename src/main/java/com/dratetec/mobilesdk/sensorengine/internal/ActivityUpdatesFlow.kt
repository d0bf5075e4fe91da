package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.car.app.b_2
import androidx.datastore.preferences.protobuf.b1
import androidx.room.x

import app.sensing.ActivityRequestCallback
import app.sensing.DetectedActivityResult

import com.google.android.gms.location.ActivityRecognitionResult

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import r4.i_2

internal class ActivityUpdatesFlow(
    private val wrapper: GoogleActivityWrapper,
    private val filter: IntentFilter,
    private val intervalMillis: Long,
    private val pendingIntent: PendingIntent,
) {
    suspend fun produce(
        producerScope: ProducerScope<DetectedActivityResult>,
    ) {
        // trySend never suspends, so a full or closed channel loses the result rather than
        // blocking the handler thread.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val result = ActivityRecognitionResult.extractResult(intent)
                    // extractResult gives null for intents that carry no recognition result; those
                    // are ignored.
                    if (result != null) {
                        b1.g(
                            producerScope.trySend(DetectedActivityResult(result)),
                            "GoogleActivityWrapper.getActivityUpdatesCallbackFlow"
                        )
                    }
                }
            }
        }

        // Registered before updates are requested, so broadcasts sent through the pending intent
        // have a receiver.
        wrapper.context.registerReceiver(
            receiver,
            filter,
            null,
            wrapper.handlerProvider.handler(),
        )
        val request = wrapper.activityRecognitionClient
            .g(
                intervalMillis,
                pendingIntent,
            )
        request.a(i_2.a, ActivityRequestCallback(producerScope))
        request.e(x(producerScope))

        // Suspends until the channel closes or the scope is cancelled, then unregisters the
        // receiver and removes updates for the same pendingIntent.
        producerScope.awaitClose {
            wrapper.context.unregisterReceiver(receiver)

            wrapper.activityRecognitionClient
                .b(pendingIntent)
                .e(b_2(6))
        }
    }
}
