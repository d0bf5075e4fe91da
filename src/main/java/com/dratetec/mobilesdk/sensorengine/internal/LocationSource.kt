/*
 * Arms and disarms a single high-accuracy location fix whose delivery, as a broadcast, is what
 * starts recording. start() and stop() share one lazily built PendingIntent, so the removal in
 * stop() names the same intent that start() requested. Neither method throws: a missing permission
 * or a failing client call ends in a log entry only.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.Manifest
import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import app.sensing.FlagHolder
import app.sensing.ForegroundStartTrigger
import app.sensing.SensorLogger
import app.sensing.StringPredicate
import com.dratetec.mobilesdk.sensorengine.internal.service.RecordingServiceStarterReceiver
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.Priority

/**
 * The location trigger of a foreground start that may not happen at once: while armed, location
 * updates are delivered to RecordingServiceStarterReceiver, which starts the recording service.
 * Like ActivityTransitionManager, it only logs a failure and does nothing without the permission.
 */
internal class LocationSource(
    private val context: Context,
    private val permissionChecker: StringPredicate,
    private val locationClient: FusedLocationProviderClient,
) : ForegroundStartTrigger {

    /**
     * Built once, on first use; a stop() called before any start() builds it here as well.
     */
    private val pendingIntent: PendingIntent by lazy {
        val intent = Intent("com.dratetec.mobilesdk.sensorengine.ACTION_START_FOREGROUND").apply {
            setClass(context, RecordingServiceStarterReceiver::class.java)
        }
        // Request code 1 and the explicit receiver class identify this broadcast;
        // FLAG_UPDATE_CURRENT, combined with FlagHolder.flags, makes a repeated build reuse it.
        PendingIntent.getBroadcast(context, 1, intent, FlagHolder.flags or PendingIntent.FLAG_UPDATE_CURRENT)
    }

    @SuppressLint("MissingPermission")
    override fun start() {
        // Without fine location the request is never made, so start() returns after the warning
        // and the trigger stays unarmed.
        if (!permissionChecker.test(Manifest.permission.ACCESS_FINE_LOCATION)) {
            SensorLogger.warning(this::class.java.simpleName, "Permission ACCESS_FINE_LOCATION missing", emptyMap(), null)
            return
        }
        try {
            // High accuracy, a 1,000 ms interval and at most one update, so the first fix alone
            // fires the broadcast.
            val request = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 1_000L).setMaxUpdates(1).build()
            locationClient.requestLocationUpdates(request, pendingIntent)
            SensorLogger.info(this::class.java.simpleName, "Requested instant location update", emptyMap(), null)
        } catch (throwable: Throwable) {
            SensorLogger.error(this::class.java.simpleName, "Exception requesting location update", emptyMap(), throwable)
        }
    }

    override fun stop() {
        try {
            locationClient.removeLocationUpdates(pendingIntent)
        } catch (throwable: Throwable) {
            SensorLogger.error(this::class.java.simpleName, "Failed to cancel location update", emptyMap(), throwable)
        }
    }
}
