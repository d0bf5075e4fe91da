package com.talvario.drivewell.api

import app.sensing.SensorLogger
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ProducerScope

/**
 * Ends a geofence stream when planting its geofences failed: the failure is logged under the
 * task's class name and the stream is cancelled with it as the cause.
 */
class PairedListener(private val task: Task<*>, private val scope: ProducerScope<*>) : OnFailureListener {

    override fun onFailure(e: Exception) {
        SensorLogger.error(task.javaClass.simpleName, "Failed to plant geofence", mapOf("reason" to "addOnFailureListener"), e)
        scope.cancel("Failed to plant geofence", e)
    }
}
