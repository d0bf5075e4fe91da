package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ClientEventData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Data reaches consumers through channel via getData.
 */
class BaseDataFlowSource(val factory: ClientEventLookup) : BaseCollector<ActivityRequest>() {
    val channel = Channel<BaseData>(10)

    override fun getData(): Flow<BaseData> {
        return this.channel.receiveAsFlow()
    }

    /** Sends the client event of [type] to the consumers of [getData]. */
    suspend fun propagateEvent(type: ClientEventData.Companion.Type) {
        channel.send(factory.findByType(type))
    }

    /**
     * The request must be a ClientEventConfiguration or the cast throws, and the returned flow is
     * always empty.
     */
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        request as ClientEventConfiguration

        return emptyFlow()
    }
}
