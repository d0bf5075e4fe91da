package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.google.android.gms.location.DetectedActivity
import kotlin.math.floor
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Collects the activity recognition results as ActivityRecognitionData, one per result, with the
 * predictions in the order Play Services ranks them (most probable first).
 */
class ActivityRecognitionCollector(
    private val activitySource: SampleFlowSource,
    private val timeProvider: TimeProvider2,
    private val batteryInfo: StatusSource,
) : BaseCollector<ActivityRequest>() {
    override fun createDataFlow(request: ActivityRequest): Flow<BaseData> {
        // The request must be an ActivityRecognitionConfiguration, or this cast throws.
        val config = request as ActivityRecognitionConfiguration
        // -1 and 0 hertz are passed on as they are, any other rate becomes an interval in milliseconds
        val periodMillis = when {
            config.hertz == -1.0 -> -1L
            config.hertz == 0.0 -> 0L
            else -> floor(1000 * (1.0 / config.hertz)).toLong()
        }
        return activitySource.observeSamples(periodMillis).map { result ->
            ActivityRecognitionData(
                TRACKING_CONFIG_VERSION,
                // getEnd is the activity type and getStart its confidence.
                result.periods.map { ActivityRecognitionData.Predictions(it.start, typeName(it.end)) },
                timeProvider.toEpochSeconds(result.startTime),
                "UNKNOWN",
                batteryInfo.signalStrength,
                0L
            )
        }
    }

    companion object {
        /** Play Services' activity recognition is the one model the predictions come from. */
        const val TRACKING_CONFIG_VERSION = "1"

        /** The names the state machine and Pablo read the activity types by. */
        @JvmStatic
        fun typeName(activityType: Int): String = when (activityType) {
            DetectedActivity.IN_VEHICLE -> "AUTOMOTIVE"
            DetectedActivity.ON_BICYCLE -> "BIKING"
            DetectedActivity.ON_FOOT -> "ON_FOOT"
            DetectedActivity.WALKING -> "WALKING"
            DetectedActivity.RUNNING -> "RUNNING"
            DetectedActivity.STILL -> "STATIONARY"
            DetectedActivity.TILTING -> "TILTING"
            else -> "UNKNOWN"
        }
    }
}
