/*
 * Treats every broadcast it receives as a broken geofence without reading the intent. It reports a
 * geofence wakeup to the flow holder first, then notifies lifecycle2 through onGeofenceBroken.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.WakeSource
import app.sensing.SensorLogger
import injection.Preconditions

class WakeupGeofenceReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        SensorLogger.debug("WakeupGeofenceReceiver", "WakeupGeofenceReceiver geofence broken", emptyMap(), null)
        Preconditions.sensorEngineComponent.flowHolder.get().onWakeup(WakeSource.GEOFENCE)
        Preconditions.sensorEngineComponent.lifecycle2.get().onGeofenceBroken()
    }
}
