package com.dratetec.mobilesdk.sensorengine.internal.playback.model

import app.sensing.IndexedRange
import app.sensing.PeriodInfo

/** A hardware sensor event; the timestamp is the event's elapsed-realtime nanoseconds. */
data class RecordedSensorData(
    val timestamp: Long,
    val sensorType: Int,
    val accuracy: Int,
    val values: List<Float>,
) : Payload(PayloadType.SENSOR) {
    override fun shiftedBy(nanoTimeBase: Long, nanoOffset: Long): Payload = copy(timestamp = timestamp + nanoOffset)
}

/** A location fix; flags: stale 0x1, valid 0x2, charging 0x4, moving 0x8. */
data class RecordedLocationData(
    val flags: Int,
    val speedAccuracy: Float,
    val verticalAccuracy: Float,
    val speed: Float,
    val longitude: Double,
    val latitude: Double,
    val batteryLevel: Float,
    val source: String?,
    val timestamp: Long,
    val id: Long,
    val accuracy: Float,
    val altitude: Float,
    val course: Float,
) : Payload(PayloadType.LOCATION) {
    override fun shiftedBy(nanoTimeBase: Long, nanoOffset: Long): Payload = copy(timestamp = timestamp + nanoTimeBase)
}

/** An activity recognition result with its detected activities. */
data class RecordedActivityRecognitionResultData(
    val time: Long,
    val elapsedRealtimeMillis: Long,
    val activities: List<RecordedDetectedActivityData>,
) : Payload(PayloadType.ACTIVITY), PeriodInfo {
    override fun getStartTime(): Long = time

    override fun getPeriods(): List<IndexedRange> = activities

    override fun shiftedBy(nanoTimeBase: Long, nanoOffset: Long): Payload =
        copy(time = time + nanoTimeBase, elapsedRealtimeMillis = elapsedRealtimeMillis + nanoOffset / 1_000_000)
}

/** A geofence named by its request id. */
data class RecordedGeofenceData(val name: String)

/** A geofencing event: its transition, the triggering fix and the geofences it concerns. */
data class RecordedGeofencingEventData(
    val transition: Int,
    val location: RecordedLocationData?,
    val geofences: List<RecordedGeofenceData>?,
    val errorCode: Int,
    val hasError: Boolean,
) : Payload(PayloadType.GEOFENCING) {
    override fun shiftedBy(nanoTimeBase: Long, nanoOffset: Long): Payload =
        copy(location = location?.shiftedBy(nanoTimeBase, nanoOffset) as RecordedLocationData?)
}

/** Whether the display is on and interactive. */
data class RecordedDisplayStateData(
    val isEnabled: Boolean,
    val isInteractive: Boolean,
) : Payload(PayloadType.DISPLAY) {
    override fun shiftedBy(nanoTimeBase: Long, nanoOffset: Long): Payload = this
}

/** A connected Bluetooth device: its profile index, device class code and name. */
data class RecordedConnectedBluetoothDevice(
    val index: Int,
    val code: String,
    val name: String?,
)

/** The set of connected Bluetooth devices. */
data class RecordedBluetoothData(
    val devices: Set<RecordedConnectedBluetoothDevice>,
) : Payload(PayloadType.BLUETOOTH) {
    override fun shiftedBy(nanoTimeBase: Long, nanoOffset: Long): Payload = this
}
