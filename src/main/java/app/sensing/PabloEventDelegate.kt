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
    val timeProvider: TimeProvider2,
    val hardBrakeEventHandler: SensorListener,
) : PabloDelegate {
    /**
     * Generic arguments are erased, so this cast checks only the SendChannel type at runtime. A null sink
     * stays null.
     */
    val dataSink: SendChannel<BaseData>? = dataSink as SendChannel<BaseData>?
}
