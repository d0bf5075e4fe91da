package app.sensing

import checks.Preconditions
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import flows.CoroutineUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Data reaches consumers through channel via getData.
 */
class BaseDataFlowSource(val factory: ClientEventLookup) : BaseCollector<ActivityRequest>() {
    val channel = Preconditions.newChannel(10, null, 6)

    override fun getData(): Flow<BaseData> {
        return CoroutineUtils.toFlow(this.channel)
    }

    /**
     * The request must be a BaseDataRequest or the cast throws, and the returned flow is always
     * empty.
     */
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        request as BaseDataRequest

        return emptyFlow<Any>()
    }
}
