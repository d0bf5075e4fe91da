package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlin.math.floor

/**
 * Collects the activity recognition samples (each activity type with its confidence) at the
 * configured rate, as the engine stores them (ActivityData).
 */
class ActivityRecognitionCollector(
    private val recognitionClient: SampleFlowSource,
    private val userActivityConverter: ActivityTypeMapper,
    private val batteryInfo: StatusSource,
) : BaseCollector<ActivityRecognitionConfiguration>() {

    override fun createDataFlow(request: ActivityRecognitionConfiguration): Flow<BaseData> {
        // -1 and 0 hertz are passed on as they are, any other rate becomes an interval in milliseconds
        val millisPerSample = when {
            request.hertz == -1.0 -> -1L
            request.hertz == 0.0 -> 0L
            else -> floor(1000 * (1.0 / request.hertz)).toLong()
        }
        // Each period's end is the activity type and its start the confidence, as for the tuples.
        return recognitionClient.observeSamples(millisPerSample).map { result ->
            ActivityRecognitionData(
                "4.1.1",
                result.periods.map { ActivityRecognitionData.Predictions(it.start, predictionType(userActivityConverter.toActivityType(it.end))) },
                result.startTime / 1000,
                "UNKNOWN",
                batteryInfo.signalStrength,
                0L
            )
        }
    }

    /** The names the state machine (isAutomotive, isOnFoot) and Pablo read the activity types by. */
    private fun predictionType(type: DetectedActivityType): String = when (type) {
        DetectedActivityType.IN_VEHICLE -> "AUTOMOTIVE"
        DetectedActivityType.ON_BICYCLE -> "BIKING"
        DetectedActivityType.STILL -> "STATIONARY"
        else -> type.name
    }
}
