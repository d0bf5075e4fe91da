/*
 * Gson deserializer that hands every element, with its target type and context, to the
 * GroupManager companion for transportation-mode decoding.
 */
package com.talvario.drivewell.groups;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * Implements the raw JsonDeserializer type, so the decoded result is returned as Object.
 */
public final class GroupDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // This delegates with the fixed key "ISCAR".
        return GroupManager.Companion.deserializeTransportationMode("ISCAR", json, type, context);
    }
}
