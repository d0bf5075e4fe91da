package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * A [BaseCollector] whose [BaseCollector.data] is read from [sampleChannel].
 */
internal class BaseDataChannelSource(
    private val timeProvider: TimestampSource,
    private val batteryInfo: StatusSource,
) : BaseCollector<ActivityRequest>() {
    /**
     * This is a rendezvous channel with no buffer, so a send suspends until a reader takes the
     * sample.
     */
    private val sampleChannel = Channel<BaseData>()

    override val data: Flow<BaseData> get() = a6.d.X(sampleChannel)
    /**
     * The request is ignored and yields an empty flow. Samples arrive only through data.
     */
    override fun getDataFlow(request: ActivityRequest): Flow<BaseData> = emptyFlow()
}
