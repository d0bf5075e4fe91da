package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.DefaultSensorModule
import app.sensing.TimeProvider
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.UnprocessedTimestampData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope

/**
 * Turns the boot-clock timestamp (ns) a sensor sample arrives with into epoch milliseconds on the
 * engine's clock. Location fixes already carry epoch time and pass on as they are.
 */
class TimestampNormalizationProcessor(
    private val timeProvider: TimeProvider,
    coroutineScope: CoroutineScope,
) : PipelineHandle<DefaultSensorModule>(coroutineScope) {

    override suspend fun process(config: DefaultSensorModule, data: BaseData): BaseData {
        if (data is UnprocessedTimestampData && data !is LocationData) {
            val ageMillis = TimeUnit.NANOSECONDS.toMillis(timeProvider.timestamp - data.unprocessedTimestamp)
            data.timestamp = timeProvider.count - ageMillis
        }
        return data
    }
}
