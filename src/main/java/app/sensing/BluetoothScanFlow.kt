/*
 * Builds the Bluetooth data flow for a request. It reads scan results from BluetoothFlowSource,
 * rate-limits them, and starts a RepeatingBluetoothScanFlow for each emission, cancelling the
 * previous one. The result is then wrapped in BluetoothDataTransformLambda.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.BluetoothDataTransformLambda
import com.dratetec.mobilesdk.sensorengine.internal.RepeatingBluetoothScanFlow
import com.dratetec.mobilesdk.sensorengine.internal.rateLimit
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class BluetoothScanFlow(
    private val bluetoothWrapper: BluetoothFlowSource,
    val timeProvider: TimeProvider,
    val bluetoothDeviceClasses: BluetoothDeviceClasses,
) : BaseCollector<ActivityRequest>() {

    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // The cast throws ClassCastException if any other ActivityRequest is passed in.
        val bluetoothConfig = request as BluetoothConfiguration
        // The look-back window and the rate-limit period both come from the same seconds value, so
        // 30 seconds gives 30000 ms for each.
        val sinceMills = TimeUnit.SECONDS.toMillis(bluetoothConfig.seconds)
        val periodMillis = TimeUnit.SECONDS.toMillis(bluetoothConfig.seconds)
        val openDataFlow = bluetoothWrapper.flowSince(sinceMills)
        val delayedFlow = openDataFlow.rateLimit(periodMillis)
        val flattenedFlow = delayedFlow.transformLatest {
            RepeatingBluetoothScanFlow(bluetoothConfig).repeatAsNeeded(this, it)
        }
        return flow(BluetoothDataTransformLambda(flattenedFlow, this))
    }
}
