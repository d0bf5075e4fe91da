package com.talvario.sdk.internal.types

import com.talvario.sdk.util.TimeZoneUtils
import java.util.Date

/**
 * Reads the dates of the core's profile (ISO 8601 strings).
 */
object DateDeserializer {
    @JvmStatic
    fun deserialize(value: String): Date? = TimeZoneUtils.parseIso8601(value)
}
