/*
 * Writes a time zone as its bare id string, which TimeZoneDeserializer reads back.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.TimeZone;

/**
 * Writes a time zone as its id, e.g. "America/New_York".
 */
public class TimeZoneSerializer implements JsonSerializer<TimeZone> {
    @Override
    public JsonElement serialize(TimeZone src, Type typeOfSrc, JsonSerializationContext context) {
        // A zone read from an offset such as "-05:00" is written back as "GMT-05:00", not as the
        // original text.
        return new JsonPrimitive(src.getID());
    }
}
