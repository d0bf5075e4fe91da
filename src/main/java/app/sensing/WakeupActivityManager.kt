/*
 * Ties Play services activity-transition updates to a coroutine's lifetime. run chooses the
 * activity-recognition permission name by platform version and gives up, with a warning, if the
 * permission is not granted. Otherwise it runs a RunWithErrorHandlingLambda built on this manager
 * and then suspends until it is cancelled. On the way out, its finally block drops the updates
 * through updateWakeupState(false). Requesting and removing both go through the one lazily built
 * pendingIntent.
 */
package app.sensing

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.RunWithErrorHandlingLambda
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupActivityReceiver
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import kotlinx.coroutines.awaitCancellation

/**
 * While the engine is enabled, asks Play services for the phone entering a vehicle, which wakes
 * the engine through [WakeupActivityReceiver]; the request is removed when the engine is disabled.
 */
class WakeupActivityManager(
    private val context: Context,
    private val buildMaster: BuildMaster,
    private val permissionChecker: StringPredicate,
    private val activityRecognitionClient: ActivityRecognitionClient,
) : SuspendAction5 {

    /**
     * Built once and reused, so the removal names the same PendingIntent as the request.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(context, 0, Intent(context, WakeupActivityReceiver::class.java),
            FlagHolder.flags or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    @SuppressLint("MissingPermission")
    override suspend fun run() {
        // From Android 10 (Q) on, the platform permission applies; before that, the Play services
        // one is checked.
        val permission = if (buildMaster.isAtLeastQ) "android.permission.ACTIVITY_RECOGNITION"
        else "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        if (!permissionChecker.test(permission)) {
            SensorLogger.warning(this::class.java.simpleName, "Permission ACTIVITY_RECOGNITION missing", emptyMap(), null)
            // Returning here skips the try, so no request is made and no removal is attempted.
            return
        }
        try {
            RunWithErrorHandlingLambda(this, true)()
            // Never returns normally; the coroutine stays here until it is cancelled.
            awaitCancellation()
        } finally {
            // Runs on cancellation and also if the lambda throws, so the updates never outlive
            // run.
            updateWakeupState(false)
        }
    }

    /** Asks for (true) or drops (false) the vehicle-entry transition updates. */
    @SuppressLint("MissingPermission")
    fun updateWakeupState(enabled: Boolean) {
        if (enabled) {
            // The request holds a single transition: entering IN_VEHICLE.
            val request = ActivityTransitionRequest(listOf(ActivityTransition.Builder()
                .setActivityType(DetectedActivity.IN_VEHICLE)
                .setActivityTransition(ActivityTransition.ACTIVITY_TRANSITION_ENTER)
                .build()))
            activityRecognitionClient.requestActivityTransitionUpdates(request, pendingIntent)
        } else {
            activityRecognitionClient.removeActivityTransitionUpdates(pendingIntent)
        }
    }
}
