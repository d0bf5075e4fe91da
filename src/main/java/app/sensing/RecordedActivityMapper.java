package app.sensing;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;

/**
 * Two overloads map both recorded results and live activity results (PeriodInfo) to the recorded form.
 */
public interface RecordedActivityMapper {
    RecordedActivityRecognitionResultData toRecorded(RecordedActivityRecognitionResultData recordedActivityRecognitionResultData);

    RecordedActivityRecognitionResultData toRecorded(PeriodInfo activityData);
}
