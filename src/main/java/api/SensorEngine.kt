package api

import android.content.Context
import okhttp3.OkHttpClient

/**
 * The sensor engine: records the phone's sensors and locations, detects drives and uploads what
 * it recorded. [init] once, then [setEnabled] to start or stop recording; the managers are
 * available after [init].
 */
interface SensorEngine {
    val crashManager: CrashManager
    val permissionsManager: PermissionsManager
    val recordingManager: RecordingManager
    val sensorPlayback: SensorPlayback
    val sensorRecorder: RecordingStateSource
    val filterEngineManager: FilterEngineManager
    val tickFileUploadManager: TickFileUploadManager
    val hardBrakeDetector: SensorEngineHardBrakeDetector
    val manualStateManager: ManualStateManager

    fun init(
        context: Context,
        httpClient: OkHttpClient,
        idProvider: IdProvider,
        logger: SensorEngineLogger,
        sensorEngineConfiguration: SensorEngineConfiguration,
        networkErrorExtractor: NetworkErrorExtractor,
        sdkVersions: SdkVersions,
        sdkConfiguration: SdkConfiguration
    )

    suspend fun setEnabled(enabled: Boolean)
}
