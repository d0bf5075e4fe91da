package com.talvario.sdk.util;

import com.talvario.sdk.types.AppServerErrorCode;
import com.talvario.sdk.types.AppServerErrorCodeDeserializer;
import com.talvario.sdk.types.DateDeserializer;
import com.talvario.sdk.types.DateSerializer;
import com.talvario.sdk.types.TimeZoneDeserializer;
import com.talvario.sdk.types.TimeZoneSerializer;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.TimeZone;

/**
 * The Gson the SDK talks to the server with: field names as declared, ISO 8601 dates, time zones
 * by id, numeric error codes.
 */
public final class GsonHelper {
    private static volatile Gson gson;

    private GsonHelper() {
    }

    public static GsonBuilder getBuilder() {
        GsonBuilder builder = new GsonBuilder();
        builder.registerTypeAdapter(Date.class, new DateDeserializer());
        builder.registerTypeAdapter(Date.class, new DateSerializer());
        builder.registerTypeAdapter(TimeZone.class, new TimeZoneDeserializer());
        // A zone is a subclass of TimeZone (ZoneInfo, SimpleTimeZone): it is written by id as well.
        builder.registerTypeHierarchyAdapter(TimeZone.class, new TimeZoneSerializer());
        builder.registerTypeAdapter(AppServerErrorCode.class, new AppServerErrorCodeDeserializer());
        return builder;
    }

    public static Gson getGson() {
        Gson result = gson;
        if (result == null) {
            synchronized (GsonHelper.class) {
                if (gson == null) {
                    gson = getBuilder().create();
                }
                result = gson;
            }
        }
        return result;
    }
}
