/*
 * Converts between database column values and Java types. Date goes to an epoch-millisecond Long
 * and back, and lists, arrays and other objects go to JSON text and back using Gson. Event-type
 * mapping in both directions is passed on to TripUtils. Each JSON method builds a new Gson per
 * call. The readers pass an anonymous TypeToken so Gson keeps the generic element type, for
 * example LatLng inside List<LatLng>, when it parses.
 */
package com.talvario.drivewell.api.database;

import com.talvario.drivewell.api.pojo.EventV1;
import com.talvario.drivewell.api.pojo.MapWayPointV1;
import com.talvario.drivewell.api.pojo.WaypointV1;
import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.LatLng;
import com.talvario.sdk.types.MapEventType;
import com.google.gson.Gson;

import com.google.gson.reflect.TypeToken;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class RoomConverters {
    /**
     * Null maps to null. Otherwise the result is milliseconds since the epoch, so a Date one
     * second after the epoch gives 1000.
     */
    public static Long dateToTimestamp(Date date) {
        if (date == null) {
            return null;
        }
        return Long.valueOf(date.getTime());
    }

    /**
     * The inverse of dateToTimestamp: 1000 becomes a Date one second after the epoch, and null
     * stays null.
     */
    public static Date fromTimestamp(Long timestamp) {
        if (timestamp == null) {
            return null;
        }
        return new Date(timestamp.longValue());
    }

    public ResultSegment.Link fromDriveLink(String json) {
        return (ResultSegment.Link) new Gson().fromJson(json, new TypeToken<ResultSegment.Link>() {
        }.getType());
    }

    /**
     * Wraps the array as a list before serializing, so {3, 7} becomes the JSON text "[3,7]".
     */
    public String fromListIntegers(Integer[] integers) {
        return new Gson().toJson(Arrays.asList(integers));
    }

    public DateTimePosition getDateTimePosition(String json) {
        return (DateTimePosition) new Gson().fromJson(json, new TypeToken<DateTimePosition>() {
        }.getType());
    }

    public List<LatLng> getListLatLng(String json) {
        return (List) new Gson().fromJson(json, new TypeToken<List<LatLng>>() {
        }.getType());
    }

    public List<WaypointV1> getListWayPoints(String json) {
        return (List) new Gson().fromJson(json, new TypeToken<List<WaypointV1>>() {
        }.getType());
    }

    public List<EventV1> getLists(String json) {
        return (List) new Gson().fromJson(json, new TypeToken<List<EventV1>>() {
        }.getType());
    }

    /**
     * Turns the stored integer into a MapEventType through TripUtils; getRawEventIdFromWayPoint
     * does the reverse.
     */
    public MapEventType getMapEventType(int rawEventType) {
        return TripUtils.getEventType(rawEventType);
    }

    public List<MapWayPointV1> getMapWayPoints(String json) {
        return (List) new Gson().fromJson(json, new TypeToken<List<MapWayPointV1>>() {
        }.getType());
    }

    public int getRawEventIdFromWayPoint(MapEventType mapEventType) {
        return TripUtils.getRawEventType(mapEventType);
    }

    public String makeListEvents(List<EventV1> list) {
        return new Gson().toJson(list);
    }

    public String setDateTimePosition(DateTimePosition dateTimePosition) {
        return new Gson().toJson(dateTimePosition);
    }

    /**
     * The reverse of fromListIntegers: "[3,7]" is parsed to a List<Integer> and then copied into a
     * new array of the same length, giving {3, 7}.
     */
    public Integer[] toArrayIntegers(String json) {
        List list = (List) new Gson().fromJson(json, new TypeToken<List<Integer>>() {
        }.getType());
        return (Integer[]) list.toArray(new Integer[list.size()]);
    }

    public String toDriveLink(ResultSegment.Link link) {
        return new Gson().toJson(link);
    }

    public String toListLatLng(List<LatLng> list) {
        return new Gson().toJson(list);
    }

    public String toListWayPoints(List<WaypointV1> list) {
        return new Gson().toJson(list);
    }

    public String toMapWayPoints(List<MapWayPointV1> list) {
        return new Gson().toJson(list);
    }
}
