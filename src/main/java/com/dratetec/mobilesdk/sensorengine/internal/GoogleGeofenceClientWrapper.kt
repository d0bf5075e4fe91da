/*
 * Adds geofences through the Play services geofencing client and turns the resulting broadcasts
 * into a cold flow of tracking updates. Each collection of watchGeofences registers a receiver for
 * a private action, adds the geofences with a broadcast PendingIntent aimed at that action, and
 * forwards each decoded event as a GeofenceUpdate. When collection ends, the receiver is
 * unregistered and the geofences are removed.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import app.sensing.FlagHolder
import app.sensing.GeofenceUpdate
import app.sensing.GeofenceWatcher
import app.sensing.HandlerProvider
import app.sensing.SensorLogger
import app.sensing.TrackingStatus
import com.talvario.drivewell.api.PairedListener
import com.google.android.gms.location.GeofencingClient
import com.google.android.gms.location.GeofencingEvent
import com.google.android.gms.location.GeofencingRequest
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

@SuppressLint("WrongConstant")
internal class GoogleGeofenceClientWrapper(
    private val context: Context,
    private val geofenceClient: GeofencingClient,
    private val handlerProvider: HandlerProvider
) : GeofenceWatcher {

    /**
     * Created once per wrapper and reused, so the removal in awaitClose passes the same
     * PendingIntent that addGeofences was given.
     */
    private val pendingIntent: PendingIntent by lazy {
        PendingIntent.getBroadcast(
            /* context = */ context,
            /* requestCode = */ 0,
            /* intent = */ Intent(ACTION_GEOFENCE_UPDATE),
            /* flags = */ FlagHolder.flags or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    override fun watchGeofences(request: GeofencingRequest) = callbackFlow<TrackingStatus> {
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                // A null intent, or one that yields no GeofencingEvent, is dropped. trySend does
                // not suspend, which the receiver callback requires.
                intent?.let(GeofencingEvent::fromIntent)?.let {
                    trySend(GeofenceUpdate(it))
                }
            }
        }

        // The receiver is registered before the geofences are added, so early transitions have a
        // receiver. Its callbacks run on the provider's handler.
        context.registerReceiver(
            receiver,
            GEOFENCE_UPDATE_FILTER,
            null,
            handlerProvider.handler
        )

        val task = geofenceClient.addGeofences(request, pendingIntent)

        task.addOnFailureListener(PairedListener(task, this))
        task.addOnSuccessListener {
            SensorLogger.error(
                /* tag = */ task.javaClass.simpleName,
                /* msg = */ "Geofence planted",
                /* args = */ emptyMap(),
                /* throwable = */ null
            )
        }

        // This runs when the collector cancels or the channel closes. Without it, the receiver and
        // the geofences would outlive the flow.
        awaitClose {
            context.unregisterReceiver(receiver)
            geofenceClient.removeGeofences(pendingIntent)
        }
    }

    companion object {
        /**
         * The action is built from the class's canonical name, which keeps it distinct from other
         * apps' actions.
         */
        val ACTION_GEOFENCE_UPDATE: String =
            "${GoogleGeofenceClientWrapper::class.java.canonicalName}.internal.android.intent.action.GEOFENCE_UPDATE"
        val GEOFENCE_UPDATE_FILTER = IntentFilter(ACTION_GEOFENCE_UPDATE)
    }
}
