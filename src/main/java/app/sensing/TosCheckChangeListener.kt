/*
 * Builds the call-state data flow for a request: the request's poll interval picks how the
 * call-state source is observed, consecutive repeats are dropped, and the result is wrapped in a
 * FlowMapWrapper and a MappedFlow that both take this collector.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowMapWrapper
import com.dratetec.mobilesdk.sensorengine.internal.MappedFlow
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Collects the phone's call state changes as TelephoneTuples. */
class TosCheckChangeListener(
    private val callStateSource: TosCheckSource,
    override val timeProvider: TimeProvider
) : BaseCollector<ActivityRequest>(), ITosCheck {
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // Throws ClassCastException unless the request is a TelephoneTupleConfiguration.
        request as TelephoneTupleConfiguration
        // The interval goes from seconds to milliseconds, e.g. 10 s becomes 10000 ms.
        // distinctUntilChanged drops a value equal to the previous one, so an unchanged call state
        // is not emitted twice.
        val callStates = callStateSource
            .observeCountSince(TimeUnit.SECONDS.toMillis(request.pollIntervalSeconds))
            .distinctUntilChanged()
        // The compiler cannot check the flow's element type, so this cast is unchecked.
        @Suppress("UNCHECKED_CAST")
        return MappedFlow(FlowMapWrapper(callStates, this, 0), this, 1) as Flow<BaseData>
    }
}
