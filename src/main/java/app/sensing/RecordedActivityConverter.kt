package app.sensing

import android.os.SystemClock
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDetectedActivityData

/**
 * Maps activity recognition results to their recorded form: each detected activity keeps its type
 * (the range's end) and confidence (its start). A recorded result is already in that form.
 */
class RecordedActivityConverter : RecordedActivityMapper {
    override fun toRecorded(recordedActivityRecognitionResultData: RecordedActivityRecognitionResultData): RecordedActivityRecognitionResultData =
        recordedActivityRecognitionResultData

    override fun toRecorded(activityData: PeriodInfo): RecordedActivityRecognitionResultData =
        RecordedActivityRecognitionResultData(
            time = activityData.startTime,
            elapsedRealtimeMillis = SystemClock.elapsedRealtime(),
            activities = activityData.periods.map { RecordedDetectedActivityData(it.end, it.start) },
        )
}
