package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.PipelineHandle
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import kotlinx.coroutines.CoroutineScope

class LocationAccuracyEnricher(coroutineScope: CoroutineScope) : PipelineHandle<NormalizationConfig>(coroutineScope) {

    /**
     * Only LocationData is changed, in place; every input is returned as the same object.
     */
    override suspend fun process(state: NormalizationConfig, data: BaseData): BaseData {
        if (data is LocationData) {
            // Without a reported speed or altitude, and with a horizontal accuracy at or
            // above the configured minimum, assign the configured fallback speed
            if (data.speed <= 0.0 && data.altitude == 0.0 && data.horizontalAccuracy >= state.horizontalAccuracyMeters) {
                // Example: speed 0, altitude 0, accuracy 50 with minimum 30 receives
                // invalidSpeedMps.
                data.speed = state.invalidSpeedMps
            }
        }
        return data
    }
}
