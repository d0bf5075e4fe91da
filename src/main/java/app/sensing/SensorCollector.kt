package app.sensing

import android.hardware.SensorEvent
import com.dratetec.mobilesdk.sensorengine.internal.BaseCollector
import com.dratetec.mobilesdk.sensorengine.internal.SensorNullException
import com.dratetec.mobilesdk.sensorengine.internal.SensorRegistrationException
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HardwareSensorCollectorStartData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.onStart

/**
 * Base for collectors that turn Android SensorEvents into BaseData. Subclasses supply the event
 * source, sensor label, mapper, timestamp source and the conversion.
 */
abstract class SensorCollector<T : BaseData, K : SensorConfiguration> : BaseCollector<K>() {
    abstract fun convert(mapper: SensorEventMapper, sensorEvent: SensorEvent): T

    abstract fun getSensorEventMapper(): SensorEventMapper

    abstract fun getSensorLabel(): Int

    abstract fun getSensorEventSource(): SensorEventSource

    abstract fun getTimestampSource(): TimestampSource

    override fun createDataFlow(request: K): Flow<BaseData> {
        // The wrapping order matters. Null events from the source are filtered out, and the start
        // data is emitted before the first item is collected. The outer catch then reports any
        // upstream error, including one thrown at the start.
        return getSensorEventSource().observe<BaseData>(getSensorLabel(), request) { event ->
            convert(getSensorEventMapper(), event)
        }
            .filterNotNull()
            .onStart {
                emit(HardwareSensorCollectorStartData(this@SensorCollector::class, getTimestampSource().count))
            }
            .catch { handleError(this@SensorCollector, it) }
    }

    companion object {
        /**
         * Static, so the collector is passed in explicitly. Every report carries the collector's
         * simple class name under "collector".
         */
        @JvmStatic
        fun handleError(sensorCollector: SensorCollector<*, *>, th: Throwable) {
            val name = sensorCollector.javaClass.simpleName
            val map = hashMapOf("collector" to name)
            // The two expected failure kinds add a "reason" entry and are reported as unsupported.
            // A missing sensor is logged at debug level. A failed registration and any other error
            // are errors.
            when (th) {
                is SensorNullException -> {
                    map["reason"] = "Hardware Sensor is null"
                    SensorLogger.debug(name, "Collector unsupported", map, th)
                }
                is SensorRegistrationException -> {
                    map["reason"] = "Register listener returned false"
                    SensorLogger.error(name, "Collector unsupported", map, th)
                }
                else -> SensorLogger.error(name, "Collector failure", map, th)
            }
        }
    }
}
