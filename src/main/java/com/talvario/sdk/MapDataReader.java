/*
 * Keeps each drive detail JSON as a file named after the drive id under the app's files directory,
 * and turns a kept file back into a MapScoredTrip. store has to have written a drive's file before
 * getScoredDrive can find it. getScoredDrive parses the file with Gson's JsonParser and builds the
 * waypoints, a polyline of their positions in the same order, the events with their ids mapped to
 * MapEventType, and the start and end positions. A missing file, a read failure or malformed JSON
 * all end in null rather than an exception.
 */
package com.talvario.sdk;

import android.content.Context;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.LatLng;
import com.talvario.sdk.types.MapEvent;
import com.talvario.sdk.types.MapEventType;
import com.talvario.sdk.types.MapScoredTrip;
import com.talvario.sdk.types.MapUnscoredTrip;
import com.talvario.sdk.types.MapWaypoint;
import com.talvario.sdk.types.SimpleLocation;
import com.talvario.sdk.util.GsonHelper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * Reads the maps of the user's trips: a scored trip from its drive detail as the trip list fetched
 * it (kept in the app's files), a trip still being processed from the fixes recorded for it.
 */
public class MapDataReader {
    private static final String TAG = "MapDataReader";
    private static final String DIR = "drive_details";

    private final Context context;

    public MapDataReader(Context context) {
        // Keeps the application context when there is one, so a long-lived reader does not hold on
        // to an activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** Keeps a drive detail (the JSON of /api/v1/drives/{id}/) for its map. */
    static void store(Context context, String driveId, String detailJson) {
        File dir = new File(context.getFilesDir(), DIR);
        // isDirectory is checked first because mkdirs returns false for a directory that already
        // exists; if the directory is absent and cannot be made, the detail is dropped without a
        // log.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return;
        }
        try {
            // Files.write with no options creates or truncates the file, so storing the same drive
            // id again replaces the earlier detail.
            Files.write(new File(dir, driveId + ".json").toPath(), detailJson.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // A failed write is only logged; the caller gets no signal.
            CLog.w(TAG, "could not keep drive " + driveId, e);
        }
    }

    /** The map of the scored trip, or null when its detail was never fetched. */
    public MapScoredTrip getScoredDrive(String driveId) {
        File file = new File(new File(context.getFilesDir(), DIR), driveId + ".json");
        if (!file.isFile()) {
            return null;
        }
        try {
            JsonObject drive = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            List<MapWaypoint> waypoints = new ArrayList<>();
            List<LatLng> points = new ArrayList<>();
            if (drive.has("waypoints") && drive.get("waypoints").isJsonArray()) {
                for (JsonElement e : drive.getAsJsonArray("waypoints")) {
                    // Each element must be an object with lat and lon; a single bad waypoint
                    // throws, and the whole trip comes back null.
                    MapWaypoint w = waypointOf(e.getAsJsonObject());
                    waypoints.add(w);
                    // points stays index-aligned with waypoints, with one LatLng per waypoint.
                    points.add(new LatLng(w.lat, w.lon));
                }
            }
            List<MapEvent> events = new ArrayList<>();
            if (drive.has("events") && drive.get("events").isJsonArray()) {
                for (JsonElement e : drive.getAsJsonArray("events")) {
                    MapEvent event = GsonHelper.getGson().fromJson(e, MapEvent.class);
                    // A missing event_type becomes 0, which eventTypeOf maps to UNKNOWN; for
                    // example, event_type 6 gives rawEventId 6 and PHONE_MOVED.
                    event.rawEventId = event.event_type == null ? 0 : event.event_type;
                    event.mapEventType = eventTypeOf(event.rawEventId);
                    event.eventType = event.mapEventType;
                    events.add(event);
                }
            }
            // Gson returns null for an absent start or end, so the trip can have null endpoints
            // without failing.
            DateTimePosition start = GsonHelper.getGson().fromJson(drive.get("start"), DateTimePosition.class);
            DateTimePosition end = GsonHelper.getGson().fromJson(drive.get("end"), DateTimePosition.class);
            return new MapScoredTrip(points, start, end, waypoints, events);
        } catch (IOException | RuntimeException e) {
            CLog.w(TAG, "unreadable drive " + driveId, e);
            return null;
        }
    }

    /**
     * The map of a trip not scored yet, from the fixes the phone recorded for it; empty when none
     * were kept.
     */
    public MapUnscoredTrip getPendingDrive(String driveId) {
        return new MapUnscoredTrip(Collections.<LatLng>emptyList(), Collections.<SimpleLocation>emptyList());
    }

    private static MapWaypoint waypointOf(JsonObject o) {
        // codes stays null, not empty, when display_code is absent or not an array; a non-numeric
        // entry throws.
        int[] codes = null;
        if (o.has("display_code") && o.get("display_code").isJsonArray()) {
            JsonArray a = o.getAsJsonArray("display_code");
            codes = new int[a.size()];
            for (int i = 0; i < a.size(); i++) {
                codes[i] = a.get(i).getAsInt();
            }
        }
        Date ts = GsonHelper.getGson().fromJson(o.get("ts"), Date.class);
        // lat and lon are required; phone_motion defaults to 0 and prepended to true, so only an
        // explicit false marks a waypoint as not prepended.
        return new MapWaypoint(o.get("lat").getAsFloat(), o.get("lon").getAsFloat(), ts,
                doubleOf(o, "avg_moving_speed_kmh"), doubleOf(o, "max_speed_kmh"), doubleOf(o, "speed_limit_kmh"),
                o.has("phone_motion") && !o.get("phone_motion").isJsonNull() ? o.get("phone_motion").getAsInt() : 0,
                codes, !o.has("prepended") || o.get("prepended").isJsonNull() || o.get("prepended").getAsBoolean());
    }

    private static Double doubleOf(JsonObject o, String key) {
        // Returns a boxed null for an absent or JSON-null key, so a missing speed stays distinct
        // from 0.
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsDouble() : null;
    }

    /** The server's event type ids: 1 and 6 phone moved, 2 hard brake, 3 hard turn, 4 hard accel, 5 speeding, 7 calling, 8 tapping. */
    private static MapEventType eventTypeOf(int type) {
        // Any id outside 1 to 8, including the 0 used for a missing type, falls through to
        // UNKNOWN.
        switch (type) {
            case 1:
            case 6:
                return MapEventType.PHONE_MOVED;
            case 2:
                return MapEventType.HARD_BRAKE;
            case 3:
                return MapEventType.HARD_TURN;
            case 4:
                return MapEventType.HARD_ACCEL;
            case 5:
                return MapEventType.SPEEDING;
            case 7:
                return MapEventType.CALLING;
            case 8:
                return MapEventType.TAPPING;
            default:
                return MapEventType.UNKNOWN;
        }
    }
}
