/*
 * Gson deserializer that takes a JSON number as epoch milliseconds and hands any string to
 * TimeZoneUtils.parseIso8601, which reports failure by returning null.
 */
package com.talvario.sdk.types;

import com.talvario.sdk.util.TimeZoneUtils;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Reads dates written as ISO 8601 strings (with or without time and zone) or as epoch
 * milliseconds.
 */
public class DateDeserializer implements JsonDeserializer<Date> {
    @Override
    public Date deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // Numbers are tried first, so 0 becomes the epoch instant while the string "123" still
        // goes to the ISO parser; an object or array makes getAsJsonPrimitive throw.
        if (json.getAsJsonPrimitive().isNumber()) {
            return new Date(json.getAsLong());
        }
        Date date = TimeZoneUtils.parseIso8601(json.getAsString());
        // A null from the parser becomes a parse error, so a bad date is not read as a missing
        // one.
        if (date == null) {
            throw new JsonParseException("Unparseable date " + json);
        }
        return date;
    }
}
