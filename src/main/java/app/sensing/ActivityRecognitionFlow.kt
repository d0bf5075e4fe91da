/*
 * Converts an activity request's rate into a millisecond interval, observes the recognition client
 * at that interval and wraps the updates as collector data.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.FlowCollectWrapper
import kotlin.math.floor
import kotlinx.coroutines.flow.Flow

public class ActivityRecognitionFlow(
    public val recognitionClient: SampleFlowSource,
    public val userActivityConverter: ActivityTypeMapper,
) : BaseCollector<ActivityRequest>() {
  override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
    // Any request that is not a UserActivityTupleConfiguration fails here with ClassCastException.
    val requestConfig = request as UserActivityTupleConfiguration

    // -1 and 0 hertz are passed on as they are, any other rate becomes an interval in milliseconds
    val millisPerTick = when {
      requestConfig.hertz == -1.0 -> -1L
      requestConfig.hertz == 0.0 -> 0L
      else -> floor(1000 * (1.0 / requestConfig.hertz)).toLong()
    }

    // For rates other than -1 and 0, 4 Hz gives 250, 3 Hz floors 333.3 to 333, and any rate above
    // 1000 Hz floors to 0.
    val updates: Flow<PeriodInfo> = recognitionClient.observeRange(millisPerTick)
    @Suppress("UNCHECKED_CAST")
    return FlowCollectWrapper(updates, this, 1) as Flow<BaseData>
  }
}
