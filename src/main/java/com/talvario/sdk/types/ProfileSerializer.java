package com.talvario.sdk.types;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Map;

/**
 * Writes a Profile for update requests with only the fields that are set, so a partial profile
 * does not clear the others on the server.
 */
public class ProfileSerializer implements JsonSerializer<Profile> {
    @Override
    public JsonElement serialize(Profile src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject out = new JsonObject();
        JsonObject all = context.serialize(src, CoreProfileFields.class).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                out.add(e.getKey(), e.getValue());
            }
        }
        return out;
    }

    /**
     * Profile's own type again under another name, so the context serializes the fields instead of
     * calling back into this serializer.
     */
    private static final class CoreProfileFields extends Profile {
    }
}
