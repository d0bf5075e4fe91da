/*
 * Forwards sensor samples to the filter engine held in filterEngine as a side effect, while the
 * sample stream passes on unchanged. For each sample, stateTransform reads the current
 * configuration from state and hands the sample to processSafely. processSafely calls
 * dispatchToFilter and logs anything thrown, so one failing sample does not end the stream.
 * dispatchToFilter acts only at game rate: it turns the nanosecond timestamp into microseconds and
 * maps each supported data type to an Android sensor type with three values.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.hardware.Sensor
import android.hardware.SensorManager
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.AccelerometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.CalibratedMagnetometerData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GravityData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GyroscopeData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.PressureData
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import app.sensing.ServerClock
import app.sensing.FilterEngineConfiguration
import app.sensing.SensorLogger

class FilterProcessor(
    private val filterEngine: ServerClock,
    coroutineScope: CoroutineScope
) : PipelineHandle<FilterEngineConfiguration>(coroutineScope) {

    override fun stateTransform(): (Flow<BaseData>) -> Flow<BaseData> = {
        it.onEach {
            // The first value of state is read again for every sample, so each sample is
            // dispatched with the configuration current when it arrives.
            with(state.first()) {
                when (this) {
                    is FilterEngineConfiguration -> processSafely(this@FilterProcessor, it, this)
                }
            }
        }
    }

    override suspend fun process(state: FilterEngineConfiguration, data: BaseData): BaseData = error("unused")

    suspend fun dispatchToFilter(
        data: BaseData,
        config: FilterEngineConfiguration?
    ) {
        // Samples are only fed to the filter engine at game rate
        if (config == null || config.rate != SensorManager.SENSOR_DELAY_GAME) {
            // A null configuration or any rate other than game rate returns here, and the filter
            // engine sees nothing.
            return
        }
        // Accelerometer and gravity axes are negated, gyroscope and magnetometer axes pass as they
        // are, and pressure goes in the first slot scaled by 0.1 with the other two slots zero.
        // For example, a pressure of 1000 is sent as 100.0, and a timestamp of 2_500_000 ns
        // becomes 2500 µs. There is no else branch, so any other BaseData type is ignored.
        when (data) {
            is AccelerometerData -> filterEngine.recordSample(
                Sensor.TYPE_ACCELEROMETER,
                TimeUnit.NANOSECONDS.toMicros(data.unprocessedTimestamp),
                floatArrayOf(-data.xAccel, -data.yAccel, -data.zAccel)
            )
            is GyroscopeData -> filterEngine.recordSample(
                Sensor.TYPE_GYROSCOPE,
                TimeUnit.NANOSECONDS.toMicros(data.unprocessedTimestamp),
                floatArrayOf(data.xGyroscope, data.yGyroscope, data.zGyroscope)
            )
            is PressureData -> filterEngine.recordSample(
                Sensor.TYPE_PRESSURE,
                TimeUnit.NANOSECONDS.toMicros(data.unprocessedTimestamp),
                floatArrayOf(data.pressure * 0.1f, 0f, 0f)
            )
            is CalibratedMagnetometerData -> filterEngine.recordSample(
                Sensor.TYPE_MAGNETIC_FIELD,
                TimeUnit.NANOSECONDS.toMicros(data.unprocessedTimestamp),
                floatArrayOf(data.xMag, data.yMag, data.zMag)
            )
            is GravityData -> filterEngine.recordSample(
                Sensor.TYPE_GRAVITY,
                TimeUnit.NANOSECONDS.toMicros(data.unprocessedTimestamp),
                floatArrayOf(-data.xAccel, -data.yAccel, -data.zAccel)
            )

        }
    }

    companion object {
        /**
         * Every Throwable from dispatchToFilter is caught and logged with the processor and data
         * class names, and not rethrown, so the onEach in stateTransform keeps passing later
         * samples downstream.
         */
        internal suspend fun processSafely(
            processor: FilterProcessor,
            data: BaseData,
            config: FilterEngineConfiguration?
        ) {
            try {
                processor.dispatchToFilter(data, config)
            } catch (t: Throwable) {
                SensorLogger.error(
                    FilterProcessor::class.java.simpleName,
                    "Processing failure",
                    hashMapOf("processor" to processor.javaClass.simpleName, "data_type" to data::class.java.simpleName),
                    t
                )
            }
        }
    }
}
