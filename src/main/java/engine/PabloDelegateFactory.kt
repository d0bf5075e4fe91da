package engine

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.recording.pablo.PabloDelegate
import kotlinx.coroutines.channels.SendChannel

/**
 * Makes the delegate through which a Pablo instance hands back what it detects (crashes, hard
 * brakes, its own data points); the data points go to [dataSink].
 */
interface PabloDelegateFactory {
    fun create(dataSink: SendChannel<BaseData>): PabloDelegate
}
