package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.recording.pablo.PabloDelegate
import engine.PabloDelegateFactory
import kotlinx.coroutines.channels.SendChannel

/**
 * Makes the delegate of each Pablo instance the pipeline starts: crashes go to the crash events,
 * hard brakes to the hard-brake detector, Pablo's data points to the pipeline's [SendChannel].
 */
internal class PabloEventDelegateFactory(
    private val crashEventHandler: CrashEventHandler,
    private val gpsStateProvider: GpsStateSource,
    private val pabloRequests: FlowSource,
    private val sessionProvider: ProviderSource,
    private val batteryInfo: StatusSource,
    private val timeProvider: TimeProvider,
    private val hardBrakeEventHandler: SensorListener,
) : PabloDelegateFactory {
    override fun create(dataSink: SendChannel<BaseData>): PabloDelegate = PabloEventDelegate(
        dataSink, crashEventHandler, null, gpsStateProvider, pabloRequests, sessionProvider,
        batteryInfo, timeProvider, hardBrakeEventHandler,
    )
}
