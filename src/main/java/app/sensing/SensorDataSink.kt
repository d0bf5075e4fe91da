/*
 * Pipeline stage that hands location tuples, quaternion samples and user-acceleration samples to
 * SensorFlowWrapper. Every item, whatever its type, passes through unchanged.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.PipelineHandle
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.QuaternionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UserAccelerationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.LocationTuple
import kotlinx.coroutines.CoroutineScope

class SensorDataSink(
    coroutineScope: CoroutineScope,
    private val sensorFlowWrapper: SensorFlowWrapper
) : PipelineHandle<EmptyRecord>(coroutineScope) {

    override suspend fun process(state: EmptyRecord, data: BaseData): BaseData {
        // The checks run in order, so an object matching several types reaches only the first
        // matching callback. Items of other types are returned without any callback.
        if (data is LocationTuple) {
            sensorFlowWrapper.onLocation(data)
        } else if (data is QuaternionData) {
            sensorFlowWrapper.onQuaternion(data)
        } else if (data is UserAccelerationData) {
            sensorFlowWrapper.onAcceleration(data)
        }
        return data
    }
}
