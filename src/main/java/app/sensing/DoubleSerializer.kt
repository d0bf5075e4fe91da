package app.sensing

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class DoubleSerializer : JsonSerializer<Double> {
  override fun serialize(
    src: Double,
    type: Type?,
    context: JsonSerializationContext?
  ): JsonElement {
    // JSON has no NaN literal, so NaN is written as JSON null instead.
    return if (!src.isNaN()) {
      JsonPrimitive(src)
    } else {
      JsonNull.INSTANCE
    }
  }
}
