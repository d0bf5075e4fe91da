package com.dratetec.mobilesdk.sensorengine.internal

/** An event that carries the work to run for it. */
fun interface EventPayload {
    suspend fun runTask()
}
