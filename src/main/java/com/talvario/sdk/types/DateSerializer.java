/*
 * Gson serializer that formats each Date with the one shared TimeZoneUtils formatter.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.util.TimeZoneUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Writes dates as ISO 8601 strings in UTC.
 */
public class DateSerializer implements JsonSerializer<Date> {
    @Override
    public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
        // Locking on the shared formatter lets only one thread format with it at a time; any other
        // code using the formatter needs the same lock.
        synchronized (TimeZoneUtils.ISO_8610_DATEFORMAT) {
            return new JsonPrimitive(TimeZoneUtils.ISO_8610_DATEFORMAT.format(src));
        }
    }
}
