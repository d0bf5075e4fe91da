/*
 * Turns an AudioStateConfiguration request into a data flow. It polls audioStateWrapper at the
 * configured interval and wraps the resulting flow, together with this collector and the index 1,
 * in a MappedCollectorFlow.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.MappedCollectorFlow
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

class AudioStateFlowSource(val audioStateWrapper: InfractionFlowSource, val timeProvider: TimeProvider):
    BaseCollector<ActivityRequest>(){
    override fun createDataFlow(activityRequest: ActivityRequest): Flow<BaseData> {
        // The cast throws ClassCastException for any other request type.
        val request = activityRequest as AudioStateConfiguration
        // For example, a poll interval of 5 seconds becomes 5000 ms.
        val intervalMs = TimeUnit.SECONDS.toMillis(request.pollIntervalSeconds.toLong())
        val volumeFlow = audioStateWrapper.observeInfractions(intervalMs)
        return MappedCollectorFlow(
            volumeFlow,
            this,
            1
        )
    }
}
