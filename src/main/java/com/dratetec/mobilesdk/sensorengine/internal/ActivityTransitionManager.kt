/*
 * Registers and cancels Google Play services activity-transition updates, delivered as a broadcast
 * to RecordingServiceStarterReceiver, to serve as a ForegroundStartTrigger. start() picks the
 * permission name for the OS level, checks it through permissionChecker, then calls
 * requestActivityTransitions, which asks for enter and exit events of five activity types. stop()
 * repeats the same check and removes updates with the same lazily built PendingIntent, so both
 * calls refer to one registration. Failures in either direction are logged, not thrown.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.sensing.BuildMaster
import app.sensing.FlagHolder
import app.sensing.ForegroundStartTrigger
import app.sensing.SensorLogger
import app.sensing.StringPredicate
import com.google.android.gms.location.ActivityRecognitionClient
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionRequest
import com.google.android.gms.location.DetectedActivity
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver

internal class ActivityTransitionManager(
    private val context: Context,
    private val buildMaster: BuildMaster,
    private val permissionChecker: StringPredicate,
    private val activityRecognitionClient: ActivityRecognitionClient
) : ForegroundStartTrigger {

    /**
     * Built once and reused so that removeActivityTransitionUpdates in stop() matches the intent
     * registered in start(); FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take this
     * intent's extras instead of creating another.
     */
    private val pendingIntent: PendingIntent by lazy {
        val intent = Intent("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND").apply {
            setClass(context, RecordingServiceStarterReceiver::class.java)
        }

        PendingIntent.getBroadcast(context, 0, intent, FlagHolder.flags or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    override fun start() {
        // From Android 10 (Q) activity recognition is a platform runtime permission; earlier
        // versions use the Play services permission string instead.
        val activityRecognitionPermission = if (buildMaster.isAtLeastQ) {
            "android.permission.ACTIVITY_RECOGNITION"
        } else "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        if (permissionChecker.test(activityRecognitionPermission)) {
            // Only exceptions thrown synchronously by the request call reach this catch; the
            // outcome of the returned Task is reported by the success listener in
            // requestActivityTransitions.
            try {
                requestActivityTransitions()
                SensorLogger.info(
                    this::class.java.simpleName,
                    "Requested instant activity transition updates", emptyMap(), null
                )
            } catch (throwable: Throwable) {
                SensorLogger.error(
                    this::class.java.simpleName,
                    "Exception requesting activity transition updates",
                    metadata = emptyMap(),
                    throwable = throwable
                )
            }
        } else {
            // With the permission missing nothing is requested and start() returns after this
            // warning.
            SensorLogger.warning(this::class.java.simpleName, "Permission ACTIVITY_RECOGNITION missing", emptyMap(), null)
        }
    }

    override fun stop() {
        val activityRecognitionPermission = if (buildMaster.isAtLeastQ) {
            "android.permission.ACTIVITY_RECOGNITION"
        } else
            "com.google.android.gms.permission.ACTIVITY_RECOGNITION"
        // Without the permission stop() does nothing at all, not even a log entry.
        if (permissionChecker.test(activityRecognitionPermission)) {
            try {
                activityRecognitionClient.removeActivityTransitionUpdates(pendingIntent)
            } catch (throwable: Throwable) {
                SensorLogger.error(
                    this::class.java.simpleName,
                    "Failed to cancel activity transition updates",
                    metadata = emptyMap(),
                    throwable = throwable
                )
            }
        }
    }

    /**
     * Lint cannot see the permission check that start() performs through permissionChecker, so any
     * other caller must check the permission itself before calling this.
     */
    @SuppressLint("MissingPermission")
    internal fun requestActivityTransitions() {

        val activityTypes = intArrayOf(
            DetectedActivity.IN_VEHICLE,
            DetectedActivity.ON_BICYCLE,
            DetectedActivity.STILL,
            DetectedActivity.WALKING,
            DetectedActivity.RUNNING
        )

        val transitionTypes = intArrayOf(
            ActivityTransition.ACTIVITY_TRANSITION_ENTER,
            ActivityTransition.ACTIVITY_TRANSITION_EXIT
        )

        // Every activity type is paired with every transition type, giving 5 × 2 = 10 entries; for
        // example WALKING yields WALKING/ENTER and WALKING/EXIT.
        val transitions = buildList<ActivityTransition> {
            activityTypes.forEach { type ->
                transitionTypes.forEach { transition ->
                    add(
                        ActivityTransition.Builder()
                            .setActivityType(type)
                            .setActivityTransition(transition)
                            .build()
                    )
                }
            }
        }
        val request = ActivityTransitionRequest(transitions)
        // Registration completes asynchronously; the info log is written only once the Task
        // succeeds.
        activityRecognitionClient
            .requestActivityTransitionUpdates(request, pendingIntent)
            .addOnSuccessListener {
                SensorLogger.info(
                    this::class.java.simpleName,
                    "Registered updates for ActivityTransitionRequest", emptyMap(), null
                )
            }
    }
}
