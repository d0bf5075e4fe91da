/*
 * Turns screen-state records into a collector data flow. It polls the source at the requested
 * interval, wraps the records as screen-state events, drops consecutive repeats and maps them to
 * BaseData. The class itself serves as both the screen-state mapper and the event mapper.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.MappedFlow
import com.dratetec.mobilesdk.sensorengine.internal.ScreenStateEventFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.concurrent.TimeUnit

class ScreenStateCollector(
    private val screenStateWrapper: RecordFlowSource,
    override val timeProvider: TimeProvider
) : BaseCollector<ActivityRequest>(), IScreenStateMapper {
    /**
     * The interval is converted from seconds to milliseconds, so pollIntervalSeconds = 5 polls
     * every 5000 ms. distinctUntilChanged emits an event only when it differs from the one before
     * it.
     */
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // Throws ClassCastException unless the request is a UiTupleConfiguration.
        request as UiTupleConfiguration
        // The cast is unchecked, so a MappedFlow element that is not BaseData fails only when it
        // is collected.
        @Suppress("UNCHECKED_CAST")
        return MappedFlow(
            ScreenStateEventFlow(
                screenStateWrapper.observeRecords(TimeUnit.SECONDS.toMillis(request.pollIntervalSeconds)),
                this
            ).distinctUntilChanged(),
            this,
            0
        ) as Flow<BaseData>
    }
}
