/*
 * Replays recorded data by dispatching each Payload subtype to the matching playback component,
 * which converts it and emits it on that component's flow, so readers of that flow receive it like
 * live input. The same components are exposed through the SensorComponents properties, so code
 * reading those properties gets the very instances this router feeds. The screen-state and
 * audio-state wrappers are optional and are only exposed, never fed by invoke.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.PlaybackActivityRecognition
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackAudioStateWrapper
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackLocationManager
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackScreenStateWrapper
import com.dratetec.mobilesdk.sensorengine.internal.PlaybackSensorProvider
import com.dratetec.mobilesdk.sensorengine.internal.TriggerEventSource
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedBluetoothData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDisplayStateData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedPhoneData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedSensorData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData

/**
 * Provides the playback versions of the sensing components and implements [PayloadInvoker] to route
 * each recorded [Payload] to the playback component that replays it.
 */
internal class PlaybackRouter(
    private val playbackSensorProvider: PlaybackSensorProvider,
    private val playbackLocationManager: PlaybackLocationManager,
    private val playbackActivityRecognition: PlaybackActivityRecognition,
    private val playbackTriggerSensor: TriggerEventSource,
    private val playbackGeofencingClient: GeofenceEventSource,
    private val playbackPhoneWrapper: CounterFlowSource,
    private val playbackDisplayWrapper: DisplayStateFlowSource,
    private val playbackBluetoothWrapper: WifiScanStream,
    private val dataSource: PlaybackScreenStateWrapper?,
    private val settingsProvider: PlaybackAudioStateWrapper?,
) : SensorComponents, PayloadInvoker {
    /**
     * Each getter returns a constructor argument unchanged on every read; for example locationDao
     * yields the activity-recognition component and collectOnlyDao the location manager.
     */
    override val trackingDao get() = dataSource
    override val motionDao get() = playbackTriggerSensor
    override val sessionDao get() = playbackBluetoothWrapper
    /**
     * This and trackingDao may be null, as their components are optional.
     */
    override val infractionDao get() = settingsProvider
    override val accelerationDao get() = playbackSensorProvider
    override val bluetoothDao get() = playbackGeofencingClient
    override val locationDao get() = playbackActivityRecognition
    override val configDao get() = playbackDisplayWrapper
    override val uploadDao get() = playbackPhoneWrapper
    override val collectOnlyDao get() = playbackLocationManager

    /**
     * A payload matching none of the listed types falls through with no effect and no error.
     */
    override suspend fun invoke(recordedData: Payload) {
        // Each branch converts with the component's own converter before emitting, except
        // location, which passes the raw recorded data to emitLocation.
        when (recordedData) {
            is RecordedSensorData -> playbackSensorProvider.updates.emit(playbackSensorProvider.converter.fromRecorded(recordedData))
            is RecordedLocationData -> playbackLocationManager.emitLocation(recordedData)
            is RecordedActivityRecognitionResultData -> playbackActivityRecognition.updates.emit(playbackActivityRecognition.converter.toRecorded(recordedData))
            is RecordedTriggerEventData -> playbackTriggerSensor.events.emit(playbackTriggerSensor.converter.map(recordedData))
            is RecordedGeofencingEventData -> playbackGeofencingClient.eventFlow.emit(playbackGeofencingClient.converter.convert(recordedData))
            is RecordedPhoneData -> playbackPhoneWrapper.sharedFlow.emit(playbackPhoneWrapper.converter.encode(recordedData))
            is RecordedDisplayStateData -> playbackDisplayWrapper.sharedFlow.emit(playbackDisplayWrapper.converter.mapState(recordedData))
            is RecordedBluetoothData -> playbackBluetoothWrapper.changes.emit(playbackBluetoothWrapper.converter.toHashes(recordedData))
        }
    }
}
