/*
 * Handles activity-transition broadcasts: it logs the transitions carried in the intent, then
 * reports a user-activity wakeup to the flow holder in the component graph that
 * SensorEngineImpl.init assigns.
 */
package com.dratetec.mobilesdk.sensorengine.internal.wakeup

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.location.ActivityTransitionResult
import com.dratetec.mobilesdk.sensorengine.internal.WakeSource
import app.sensing.SensorLogger
import injection.Preconditions

class WakeupActivityReceiver : BroadcastReceiver(){

    override fun onReceive(context: Context?, intent: Intent?) {
        // With a null intent, result stays null and the log shows "null". The wakeup below still
        // fires whatever the intent holds.
        val result = intent?.let {
            ActivityTransitionResult.extractResult(it)
        }
        val message =
            "WakeupActivityReceiver activity transition: ${result?.let { transitionResult ->
                transitionResult.transitionEvents.map { event ->
                    "{transitionType=${event.transitionType}, activityType=${event.activityType}}"
                }
            }}"
        SensorLogger.debug("WakeupActivityReceiver", message, emptyMap(), null)
        Preconditions.sensorEngineComponent.flowHolder.get().onWakeup(WakeSource.USER_ACTIVITY)
    }
}
