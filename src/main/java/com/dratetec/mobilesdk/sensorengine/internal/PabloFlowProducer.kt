/*
 * Runs one pablo recorder for as long as a producer scope stays open. The recorder is built from
 * the source config and a delegate that wraps the producer. Every item of the data flow goes to
 * it, and config changes are applied to it as they arrive. The recorder is shut down when the
 * producer closes.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.sensing.SensorLogger
import app.sensing.PabloEmitter

class PabloFlowProducer(
    private val source: PabloProcessor.PabloFlowParams,
    private val processor: PabloProcessor,
    private val dataFlow: Flow<BaseData>,
) {
    suspend fun produce(producer: ProducerScope<BaseData>) {
        SensorLogger.debug(
            producer::class.java.simpleName,
            "pabloFlow start $source",
            emptyMap(),
            null
        )
        val recorder = processor.pabloFactory.create(
            source.config,
            processor.pabloDelegateFactory.create(producer)
        )
        // Both collectors are child coroutines of the producer, so cancelling the producer stops
        // them as well.
        producer.launch {
            dataFlow.collect(PabloEmitter<Any?>(processor, producer, recorder.pablo))
        }
        producer.launch {
            source.configChanges
                .collect { recorder.applyConfig(it) }
        }
        // The producer suspends here until its channel closes or it is cancelled, and only then is
        // the recorder shut down.
        producer.awaitClose {
            recorder.shutdown()
            SensorLogger.debug(
                producer::class.java.simpleName, "pabloFlow stop", emptyMap(), null
            )
        }
    }
}
