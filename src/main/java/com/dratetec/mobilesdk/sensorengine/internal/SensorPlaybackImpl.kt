/*
 * Replays a recorded sensor stream into the payload sink, shifted so recorded times line up with
 * the current clock. run watches the playback state and, on Playing, calls stopPlayback, which
 * runs doPlayback and then always resets the state to Stopped. Failures other than cancellation
 * are logged and emitted on the error flow.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.net.Uri
import app.sensing.DispatcherProvider
import app.sensing.EngineConfiguration
import app.sensing.PayloadInvoker
import app.sensing.JsonRecordingReader
import app.sensing.SensorLogger
import app.sensing.SuspendFlush
import app.sensing.TimestampSource
import app.sensing.ValueProvider
import com.dratetec.mobilesdk.sensorengine.internal.playback.PlaybackState
import com.dratetec.mobilesdk.sensorengine.internal.playback.SensorPlayback
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext

class SensorPlaybackImpl(
    private val playbackSink: PayloadInvoker,
    private val playbackStreamProvider: ValueProvider,
    private val dispatcherProvider: DispatcherProvider,
    private val timeProvider: TimestampSource,
    sensorEngineConfiguration: EngineConfiguration,
): SensorPlayback, SuspendFlush {
    /**
     * Starts Stopped; the finally block in stopPlayback returns it here after each playback.
     */
    private val playbackState = MutableStateFlow<PlaybackState>(PlaybackState.Stopped)
    override val state : Flow<PlaybackState> = playbackState.asStateFlow()

    /**
     * No replay or buffer: emit waits for current subscribers, and an error emitted while there
     * are none is dropped.
     */
    private val errorFlow = MutableSharedFlow<Throwable>()
    private var errors: Flow<Throwable> = errorFlow.asSharedFlow()

    /**
     * Collecting a StateFlow never completes, so this suspends until cancelled; while a playback
     * runs inside the collector, state changes are not seen.
     */
    override suspend fun run(): Unit = withContext(dispatcherProvider.ioDispatcher) {
        // drive the playback
        state.collect { state ->
            when (state) {
                is PlaybackState.Playing -> {
                    stopPlayback()
                }

                else -> {}
            }
        }
    }

    private suspend fun doPlayback() {
        playbackStreamProvider
            .value
            .use { reader ->
                // figure out what time shift we have...
                val timeShift = timeProvider.count - reader.getHeader().startCount
                // Each shift maps a header start value onto now: header count 1000 at current
                // count 5000 gives timeShift 4000.
                val bootTshift = timeProvider.timestamp - reader.getHeader().startTimestamp

                while (true) {
                    val sensors = reader.readRecord() ?: break
                    val payload = sensors.recording.shiftedBy(timeShift, bootTshift)

                    // Record timestamp 1500 plus shift 4000 is due at 5500; at count 5200 this is
                    // 300, so the loop waits; late records go out at once.
                    val delayMs = (sensors.timestamp + timeShift) - timeProvider.count

                    if (delayMs > 0) {
                        kotlinx.coroutines.delay(delayMs.toLong())
                    }
                    
                    playbackSink.invoke(payload)
                }
            }
    }

    private suspend fun stopPlayback() {
        var fileName: Uri? = null
        try {
            SensorLogger.debug(this::class.java.simpleName, "playback: $fileName", mapOf(), null)
            doPlayback()
        } catch (e: CancellationException) {
            SensorLogger.debug(this::class.java.simpleName, "playback cancelled: $fileName", mapOf(), null)
        } catch (e: Throwable) {
            SensorLogger.error(this::class.java.simpleName, "Sensor Playback failure",
                mapOf("file_uri" to fileName.toString()), e)
            errorFlow.emit(e)
        } finally {
            SensorLogger.debug(this::class.java.simpleName, "playback stopped: $fileName", mapOf(), null)
            playbackState.value = PlaybackState.Stopped
        }
    }
}
