package app.sensing

import com.google.gson.Gson
import com.google.gson.JsonObject

/** Stores a JsonObject column as JSON text and reads it back. */
class JsonObjectConverter {
    fun fromJsonObject(value: JsonObject): String = Gson().toJson(value)

    fun toJsonObject(value: String): JsonObject = Gson().fromJson(value, JsonObject::class.java)
}
