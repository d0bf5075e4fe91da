/*
 * Turns a numeric error_code into a constant through fromKey: a missing or JSON-null value gives
 * null, an unlisted number gives UNKNOWN.
 */
package com.talvario.sdk.types;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * Reads the numeric "error_code" into an AppServerErrorCode.
 */
public class AppServerErrorCodeDeserializer implements JsonDeserializer<AppServerErrorCode> {
    @Override
    public AppServerErrorCode deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        if (json == null || json.isJsonNull()) {
            return null;
        }
        // getAsInt throws NumberFormatException for a non-numeric string and
        // UnsupportedOperationException for a JSON object; both are rewrapped so Gson reports a
        // parse error.
        try {
            return AppServerErrorCode.fromKey(json.getAsInt());
        } catch (NumberFormatException | UnsupportedOperationException e) {
            throw new JsonParseException("Invalid error_code " + json, e);
        }
    }
}
