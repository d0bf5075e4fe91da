package com.talvario.drivewell.groups;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.internal.bind.TreeTypeAdapter;

import java.lang.reflect.Type;

public final class GroupDeserializer implements JsonDeserializer {
    @Override
    public final Object deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        // This delegates with the fixed key "ISCAR". A context that is not a TreeTypeAdapter.a_2
        // fails the cast with ClassCastException.
        return ((GroupManager.Companion) null).deserializeByKey("ISCAR", json, type, (TreeTypeAdapter.a_2) context);
    }
}
