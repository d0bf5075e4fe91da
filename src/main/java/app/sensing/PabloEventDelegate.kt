package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.recording.pablo.PabloDelegate
import kotlinx.coroutines.channels.m_2

internal class PabloEventDelegate(
    dataSink: m_2<in BaseData>?,
    val crashEventHandler: CrashEventHandler,
    listener: RecordingListener?,
    val gpsStateProvider: GpsStateSource,
    val pabloRequests: FlowSource,
    val sessionProvider: ProviderSource,
    val batteryInfo: BatteryInfo,
    val timeProvider: TimeProvider2,
    val hardBrakeEventHandler: SensorListener,
) : PabloDelegate {
    /**
     * Generic arguments are erased, so this cast checks only the m_2 type at runtime. A null sink
     * stays null.
     */
    val dataSink: m_2<BaseData>? = dataSink as m_2<BaseData>?
}
