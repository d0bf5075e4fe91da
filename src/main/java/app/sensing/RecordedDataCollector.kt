/*
 * Ends a flow of recorded data by passing each emitted item to a record sink, one write per
 * emission, in collection order.
 */
package app.sensing

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedData
import kotlinx.coroutines.flow.FlowCollector

class RecordedDataCollector(
    recordedDataWriter: RecordSink,
) : FlowCollector<RecordedData> {
    val recordedDataWriter: RecordSink = recordedDataWriter

    override suspend fun emit(value: RecordedData) {
        recordedDataWriter.write(value)
    }
}
