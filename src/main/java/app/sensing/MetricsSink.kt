package app.sensing

import api.SdkVersions

/**
 * Reports the metrics the engine gathered since the last tick through the engine's logger, one
 * attribute per metric, with the versions of the SDK's parts.
 */
class MetricsSink(private val sdkVersions: SdkVersions) : LongMapWriter {
    override fun write(j: Long, linkedHashMap: LinkedHashMap<*, *>) {
        val attributes = linkedMapOf("timestamp" to j.toString())
        linkedHashMap.forEach { (key, value) -> attributes["metric_$key"] = value.toString() }
        attributes.putAll(sdkVersions.getSdkVersions())
        SensorLogger.info(MetricsSink::class.java.simpleName, "Sensor engine metrics", attributes, null)
    }
}
