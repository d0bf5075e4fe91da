package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.recording.pablo.PabloDelegate
import kotlinx.coroutines.channels.SendChannel

internal class PabloEventDelegate(
    dataSink: SendChannel<in BaseData>?,
    val crashEventHandler: CrashEventHandler,
    listener: RecordingListener?,
    val gpsStateProvider: GpsStateSource,
    val pabloRequests: FlowSource,
    val sessionProvider: ProviderSource,
    val batteryInfo: StatusSource,
    val timeProvider: TimeProvider,
    val hardBrakeEventHandler: SensorListener,
) : PabloDelegate {
    /**
     * Generic arguments are erased, so this cast checks only the SendChannel type at runtime. A null sink
     * stays null.
     */
    val dataSink: SendChannel<BaseData>? = dataSink as SendChannel<BaseData>?

    override fun onCrashDetected(timestamp: Double, latitude: Double, longitude: Double, peakAcceleration: Double) {
        crashEventHandler.onCrashDetected(timestamp, latitude, longitude, peakAcceleration)
    }

    /** A hard brake of the session Pablo records, at its time. */
    override fun onHardBrakeDetected(timestamp: Double, severity: Double, eventId: String) {
        val time = java.time.Instant.ofEpochMilli((timestamp * 1000).toLong()).atZone(java.time.ZoneId.systemDefault())
        hardBrakeEventHandler.onEvent(api.SensorHardBrakeEvent(time, sessionProvider.name))
    }
}
