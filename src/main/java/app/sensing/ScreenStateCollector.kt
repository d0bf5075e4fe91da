package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.MappedFlow
import com.dratetec.mobilesdk.sensorengine.internal.ScreenStateEventFlow
import flows.CoroutineUtils
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.TimeUnit

class ScreenStateCollector(
    private val screenStateWrapper: RecordFlowSource,
    private val timeProvider: TimeProvider2
) : BaseCollector<ActivityRequest>() {
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // Throws ClassCastException unless the request is a PollIntervalConfig.
        request as PollIntervalConfig
        // The poll interval is converted from seconds to milliseconds, so 5 becomes 5000, before
        // records are observed.
        return MappedFlow(
            CoroutineUtils.toSharedFlow(
                ScreenStateEventFlow(
                    screenStateWrapper.observeRecords(TimeUnit.SECONDS.toMillis(request.pollIntervalSeconds)),
                    this
                )
            ),
            this,
            0
        )
    }
}
