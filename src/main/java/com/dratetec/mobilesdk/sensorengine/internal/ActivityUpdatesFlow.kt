/*
 * Turns Play services activity recognition into a channel: produce registers a receiver for the
 * filter, requests updates sent through the pending intent at the given interval, and forwards
 * each extracted result to the producer scope until it closes, then undoes both steps.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter


import app.sensing.ActivityRequestCallback
import app.sensing.DetectedActivityResult

import com.google.android.gms.location.ActivityRecognitionResult

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

import com.google.android.gms.tasks.TaskExecutors

internal class ActivityUpdatesFlow(
    private val wrapper: GoogleActivityWrapper,
    private val filter: IntentFilter,
    private val intervalMillis: Long,
    private val pendingIntent: PendingIntent,
) {
    suspend fun produce(
        producerScope: ProducerScope<DetectedActivityResult>,
    ) {
        // Intents without a recognition result are dropped, and trySend is used because onReceive
        // cannot suspend.
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                if (intent != null) {
                    val result = ActivityRecognitionResult.extractResult(intent)
                    if (result != null) {
                        producerScope.trySend(DetectedActivityResult(result))
                    }
                }
            }
        }

        // The receiver is registered before updates are requested and runs on the wrapper's
        // handler. Results only arrive if the pending intent's broadcast matches the filter.
        wrapper.context.registerReceiver(
            receiver,
            filter,
            null,
            wrapper.handlerProvider.handler,
        )
        val request = wrapper.activityRecognitionClient
            .requestActivityUpdates(
                intervalMillis,
                pendingIntent,
            )
        // Both cancellation and failure of the request go to an ActivityRequestCallback for this
        // scope.
        request.addOnCanceledListener(TaskExecutors.MAIN_THREAD, ActivityRequestCallback(producerScope))
        request.addOnFailureListener(ActivityRequestCallback(producerScope))

        // Cleanup removes updates for the same pending intent that started them.
        producerScope.awaitClose {
            wrapper.context.unregisterReceiver(receiver)

            wrapper.activityRecognitionClient
                .removeActivityUpdates(pendingIntent)
        }
    }
}
