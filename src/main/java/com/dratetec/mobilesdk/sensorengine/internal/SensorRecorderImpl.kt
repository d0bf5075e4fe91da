/*
 * Records sensor payloads to a stream while the state is Recording. accept stamps each payload
 * with the time source's count and pushes it into a buffered shared flow. flush watches the state
 * on the IO dispatcher and, on Recording, opens a stream from the header mapper and collects
 * payloads into it. However the recording ends, the state returns to Idle, and failures other than
 * cancellation are emitted to the error flow.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordingHeader

import java.util.concurrent.CancellationException

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.withContext

import api.RecordingState
import api.RecordingState.Idle
import api.RecordingState.Recording
import api.RecordingStateSource

import app.sensing.DispatcherProvider
import app.sensing.EngineConfiguration
import app.sensing.FlushTrigger
import app.sensing.PayloadSink
import app.sensing.RecordedDataCollector
import app.sensing.RecordingHeaderMapper
import app.sensing.SensorLogger
import app.sensing.TimestampSource

/**
 * Records incoming sensor payloads while the recorder is in the [Recording] state.
 *
 * [Idle]: The SensorRecorder is doing nothing and is ready to take in new sessions.
 *
 * [Recording]: The SensorRecorder writes the payloads it receives to the stream
 * provided by the recorder stream provider.
 */
internal class SensorRecorderImpl constructor(
    private val recorderStreamProvider: RecordingHeaderMapper,
    private val dispatcherProvider: DispatcherProvider,
    private val timeProvider: TimestampSource,
    sensorEngineConfiguration: EngineConfiguration,
) : RecordingStateSource, PayloadSink, FlushTrigger {

    private val stateFlow = MutableStateFlow<RecordingState>(Idle)
    private val sharedState: StateFlow<RecordingState> = stateFlow.asStateFlow()

    private val errorChannel = MutableSharedFlow<Throwable>()
    private val errors: SharedFlow<Throwable> = errorChannel.asSharedFlow()
    /**
     * Arguments are no replay, a 4096-item buffer, and dropping the oldest item on overflow, so
     * tryEmit never suspends or fails. Payloads that arrive while no recording is collecting are
     * discarded.
     */
    private val dataChannel = MutableSharedFlow<RecordedData>(
        0,
        4096,
        BufferOverflow.DROP_OLDEST
    )

    override fun observeState(): Flow<RecordingState> = sharedState

    override fun accept(data: Payload) {
        dataChannel.tryEmit(RecordedData(timeProvider.count, data))
    }

    override suspend fun flush() {
        withContext(dispatcherProvider.ioDispatcher) {
            // collectLatest cancels a running recordFlow whenever the state changes, so leaving
            // Recording stops the current recording. A state flow never completes, so flush
            // suspends until its coroutine is cancelled.
            sharedState.collectLatest { state ->
                if (state is Recording) recordFlow()
            }
        }
    }

    private suspend fun recordFlow() {
        var recording: Uri? = null
        try {
            SensorLogger.info(
                SensorRecorderImpl::class.java.simpleName,
                "record: $recording",
                emptyMap(),
                null
            )
            doRecord()
        } catch (t: CancellationException) {
            // Cancellation is only logged, and it is not sent to the error flow.
            SensorLogger.info(javaClass.simpleName, "record cancelled: $recording", emptyMap(), null)
        } catch (t: Throwable) {
            SensorLogger.error(
                javaClass.simpleName,
                "Sensor Recording failure",
                mapOf(
                    "file_uri" to recording.toString()
                ),
                t
            )
            errorChannel.emit(t)
        } finally {
            SensorLogger.info(javaClass.simpleName, "record stopped: $recording", emptyMap(), null)
            // This runs on every exit, so a finished, failed or cancelled recording leaves the
            // state Idle for the next session.
            stateFlow.value = Idle
        }
    }

    private suspend fun doRecord() {
        // The header captures the time source's count and timestamp at the moment recording
        // starts.
        val recordingHeader = RecordingHeader(
            timeProvider.count,
            timeProvider.timestamp,
        )

        recorderStreamProvider.toRecordedHeader(recordingHeader).run {
            use {
                // The shared flow never completes, so collect runs until cancelled, and use then
                // closes the stream on cancellation or on a write failure.
                dataChannel.collect(RecordedDataCollector(this))
            }
        }
    }
}
