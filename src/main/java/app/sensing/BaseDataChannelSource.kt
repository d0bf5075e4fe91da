/*
 * Adapts a channel into the collector's data stream, so BaseData sent into sampleChannel reaches
 * whoever collects getData, while createDataFlow ignores its request and yields nothing.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A [BaseCollector] whose [BaseCollector.getData] is read from [sampleChannel].
 */
internal class BaseDataChannelSource(
    val timeProvider: TimestampSource,
    val batteryInfo: StatusSource,
) : BaseCollector<ActivityRequest>() {
    /**
     * With no capacity given this is a rendezvous channel, so each send suspends until a collector
     * receives it.
     */
    val sampleChannel = Channel<BaseData>()

    /**
     * receiveAsFlow lets several collectors share the channel, each element reaching only one of
     * them.
     */
    override fun getData(): Flow<BaseData> = sampleChannel.receiveAsFlow()
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> = emptyFlow()
}
