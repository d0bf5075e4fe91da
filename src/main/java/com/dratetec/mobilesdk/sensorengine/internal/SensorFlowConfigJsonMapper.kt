/*
 * Turns each incoming JSON string into a map for downstream, parsing it with the config applier's
 * Gson and dropping null-valued entries. Blank or malformed input yields an empty map, so every
 * upstream string produces exactly one downstream emission.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensing.GsonHolder
import app.sensing.MapTypeToken
import app.sensing.SensorLogger
import com.google.gson.JsonSyntaxException
import kotlinx.coroutines.flow.FlowCollector

internal class SensorFlowConfigJsonMapper(
  private val downstream: FlowCollector<Map<String, Any>>,
  private val configApplier: SensorFlowConfigApplierImpl
) : FlowCollector<String> {

  override suspend fun emit(value: String) {
    with(downstream) {
      emit(
        when {
          value.isNotBlank() -> {
            try {
              configApplier
                .gsonHolder
                .gson
                .fromJson<Map<String, Any?>>(value, MapTypeToken().type)
                .mapNotNull { (k, v) -> v?.let { k to it } }
                .toMap()
            } catch (e: JsonSyntaxException) {
              // Only JsonSyntaxException is caught here; any other exception from parsing
              // propagates to the caller. The raw JSON is attached to the log entry.
              SensorLogger.error(
                GsonHolder::class.java.simpleName,
                "Malformed sensor flow json config",
                mapOf(Pair("json", value)),
                e
              )
              emptyMap()
            }
          }
          else -> emptyMap()
        }
      )
    }
  }
}
