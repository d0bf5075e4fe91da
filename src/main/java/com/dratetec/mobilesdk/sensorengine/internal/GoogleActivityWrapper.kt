/*
 * Bridges activity recognition results into flows through broadcast PendingIntents. Each
 * PendingIntent carries its own action string, defined in the companion object beside a matching
 * IntentFilter. observeSamples and observeRange hand their producer scope to ActivityUpdatesFlow
 * with one filter and intent pair. observeEnabled registers its own receiver for transition
 * broadcasts, requests enter and exit transitions, and undoes both on close. The PendingIntents
 * are built once at construction, so the same instance is used both to request updates and to
 * remove them.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import com.google.android.gms.tasks.TaskExecutors
import app.sensing.ActivityRequestCallback
import app.sensing.ActivityTransitionEventList
import app.sensing.FlagHolder
import app.sensing.HandlerProvider
import app.sensing.SampleFlowSource
import app.sensing.ArrayListProvider
import app.sensing.DetectedActivityResult
import app.sensing.PeriodInfo

/**
 * Wraps Google's UserActivity recognition API
 */
internal class GoogleActivityWrapper(
    val context: Context,
    val handlerProvider: HandlerProvider,
    val activityRecognitionClient: ActivityRecognitionClient
) : SampleFlowSource {

    /**
     * All three use request code 0 and differ only by the Intent action, which is what keeps them
     * distinct PendingIntents. The other two add FLAG_UPDATE_CURRENT to the shared
     * FlagHolder.flags; this one does not.
     */
    @SuppressLint("WrongConstant")
    internal val activityUpdatePendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(activityUpdateAction),
        FlagHolder.flags
    )

    @SuppressLint("WrongConstant")
    internal val uaUpdatePendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(uaUpdateAction),
        FlagHolder.flags or PendingIntent.FLAG_UPDATE_CURRENT
    )

    @SuppressLint("WrongConstant")
    internal val uaTransitionPendingIntent: PendingIntent = PendingIntent.getBroadcast(
        context,
        0,
        Intent(uaTransitionAction),
        FlagHolder.flags or PendingIntent.FLAG_UPDATE_CURRENT
    )

    /**
     * Since it is returned as Flow<PeriodInfo>, the channel element type DetectedActivityResult
     * must be a PeriodInfo. observeRange differs from this only in the filter and PendingIntent it
     * passes.
     */
    override fun observeSamples(period: Long): Flow<PeriodInfo> =
        callbackFlow<DetectedActivityResult> {
            ActivityUpdatesFlow(this@GoogleActivityWrapper, activityUpdateFilter, period, activityUpdatePendingIntent).produce(this)
        }

    override fun observeRange(period: Long): Flow<PeriodInfo> =
        callbackFlow<DetectedActivityResult> {
            ActivityUpdatesFlow(this@GoogleActivityWrapper, uaUpdateFilter, period, uaUpdatePendingIntent).produce(this)
        }

    @SuppressLint("MissingPermission")
    override fun observeEnabled(isEnabled: Boolean): Flow<ArrayListProvider> = callbackFlow {
        val activityTupleUpdateReceiver = object : BroadcastReceiver() {
            // Broadcasts with no Intent, or with no extractable transition result, produce
            // nothing.
            override fun onReceive(context: Context, intent: Intent?) {
                if (intent != null) {
                    val result = ActivityTransitionResult.extractResult(intent)
                    if (result != null) {
                        val list = ActivityTransitionEventList(result)
                        trySend(list)
                    }
                }
            }
        }
        // The receiver is registered before the request is made, and its broadcasts are handled on
        // handlerProvider's handler thread.
        context.registerReceiver(
            activityTupleUpdateReceiver,
            uaTransitionFilter,
            null,
            handlerProvider.handler
        )

        // With isEnabled true there are 2 activity types × 2 transitions = 4 ActivityTransition
        // entries; with false there are 1 × 2 = 2.
        val activityTypes = if (isEnabled) {
            listOf(DetectedActivity.IN_VEHICLE, DetectedActivity.ON_BICYCLE)
        } else {
            listOf(DetectedActivity.IN_VEHICLE)
        }
        val supportedTransitions = listOf(
            ActivityTransition.ACTIVITY_TRANSITION_ENTER,
            ActivityTransition.ACTIVITY_TRANSITION_EXIT
        )
        val activityRecognitionRequest = ActivityTransitionRequest(
            activityTypes.flatMap { at ->
                supportedTransitions.map { st ->
                    ActivityTransition.Builder()
                        .setActivityType(at)
                        .setActivityTransition(st)
                        .build()
                }
            }
        )
        val requestTask = activityRecognitionClient.requestActivityTransitionUpdates(
            activityRecognitionRequest,
            uaTransitionPendingIntent
        )
        // Cancellation and failure of the request both go to an ActivityRequestCallback holding
        // this producer scope. Only the cancel listener names the main-thread executor.
        requestTask.addOnCanceledListener(TaskExecutors.MAIN_THREAD, ActivityRequestCallback(this))
        requestTask.addOnFailureListener(ActivityRequestCallback(this))

        // Teardown mirrors setup: the receiver is unregistered, then transition updates are
        // removed using the same PendingIntent that requested them.
        awaitClose {
            context.unregisterReceiver(activityTupleUpdateReceiver)
            activityRecognitionClient.removeActivityTransitionUpdates(uaTransitionPendingIntent)
        }
    }

    companion object {
        /**
         * Each action is prefixed with this class's canonical name, and each filter matches only
         * its own action.
         */
        val activityUpdateAction =
            GoogleActivityWrapper::class.java.canonicalName + ".internal.android.intent.action.ACTIVITY_UPDATE"

        val activityUpdateFilter = IntentFilter(activityUpdateAction)

        val uaUpdateAction =
            GoogleActivityWrapper::class.java.canonicalName + ".internal.android.intent.action.UA_UPDATE_TUPLE"

        val uaUpdateFilter = IntentFilter(uaUpdateAction)

        val uaTransitionAction =
            GoogleActivityWrapper::class.java.canonicalName + ".internal.android.intent.action.UA_TRANSITION_TUPLE"

        val uaTransitionFilter = IntentFilter(uaTransitionAction)
    }
}
