/*
 * Models a drive that Gson reads from and writes to JSON, with each field mapped to a snake_case
 * key and events and waypoints as nested lists. Helper methods derive values from the raw fields:
 * a duration from the start and end positions, a transportation-mode enum from either label
 * string, a plain coordinate list from the waypoints, and a MapWaypoint per waypoint. The two
 * static TypeToken types let generic code deserialize a single Drive or a ResultSegment of them,
 * and toJSONString serializes through the shared Gson instance.
 */
package com.talvario.drivewell.types.groups;

import android.text.TextUtils;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.LatLng;
import com.talvario.sdk.types.MapWaypoint;
import com.talvario.sdk.types.UserTransportationMode;
import com.talvario.sdk.util.GsonHelper;

import com.google.gson.annotations.SerializedName;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class Drive implements SerializableToJSON {

    public static final String TAG = "Drive";
    /**
     * An anonymous TypeToken subclass keeps the full generic type at runtime, which Gson needs
     * because erasure drops the type argument from ResultSegment<Drive>; the first token does the
     * same for a plain Drive.
     */
    public static Type SERIALIZABLE_TYPE = new TypeToken<Drive>() {
    }.getType();
    public static Type RESULTSEGMENT_TYPE = new TypeToken<ResultSegment<Drive>>() {
    }.getType();
    @SerializedName(value = "dataset_id")
    public Integer dataset_id;
    @SerializedName(value = "distance_mapmatched_km")
    public Float distanceMapmatchedKm;
    @SerializedName(value = "end")
    public DateTimePosition end;
    @SerializedName(value = "events")
    public List<Drive.Event> events;
    @SerializedName(value = "id")
    public String id;
    @SerializedName(value = "passenger_star_rating")
    public Float passenger_star_rating;
    @SerializedName(value = "start")
    public DateTimePosition start;
    @SerializedName(value = "stop_reason")
    public String stopReason;
    @SerializedName(value = "vehicle_id")
    public String vehicle_id;
    @SerializedName(value = "version")
    public Integer version;
    @SerializedName(value = "waypoints")
    public List<Drive.Waypoint> waypoints;
    @SerializedName(value = "user_id")
    public Integer user_id;
    @SerializedName(value = "hide")
    public Boolean hide;
    @SerializedName(value = "utc_offset")
    public String utc_offset;
    @SerializedName(value = "star_rating")
    public Float starRating;
    @SerializedName(value = "star_rating_accel")
    public Float starRatingAccel;
    @SerializedName(value = "star_rating_brake")
    public Float starRatingBrake;
    @SerializedName(value = "star_rating_turn")
    public Float starRatingTurn;
    @SerializedName(value = "star_rating_speeding")
    public Float starRatingSpeeding;
    @SerializedName(value = "star_rating_phone_motion")
    public Float starRatingPhoneMotion;
    @SerializedName(value = "star_rating_night")
    public Float starRatingNight;
    @SerializedName(value = "star_rating_awareness")
    public Float starRatingAwareness;
    @SerializedName(value = "star_rating_roads")
    public Float starRatingRoads;
    @SerializedName(value = "star_rating_smoothness")
    public Float starRatingSmoothness;
    @SerializedName(value = "night")
    public String night;
    @SerializedName(value = "tag_mac_address")
    public String tag_mac_address;
    @SerializedName(value = "tag_only")
    public Boolean tagOnly;
    @SerializedName(value = "transportation_mode")
    public String transportationMode;
    @SerializedName(value = "classification_label")
    public String classificationLabel;
    @SerializedName(value = "score")
    public Float score;
    @SerializedName(value = "passenger_score")
    public Float passengerScore;

    io.reactivex.subjects.BehaviorSubject<Boolean> mGeocodeStatus = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Returns null unless both start and end are set, so callers must handle a drive that lacks
     * either end.
     */
    public Long getDurationMillis() {
        if (end == null || start == null) {
            return null;
        }
        // Difference of the two timestamps' getTime values; e.g. a start of 1000 and an end of
        // 61000 give 60000, and an end before the start gives a negative value.
        return end.ts.getTime() - start.ts.getTime();
    }

    /**
     * Both label getters go through getLabel, so they share its case-insensitive matching and its
     * null result.
     */
    public UserTransportationMode getUserTransportationMode() {
        return getLabel(transportationMode);
    }

    public UserTransportationMode getClassificationLabel() {
        return getLabel(classificationLabel);
    }

    /**
     * Returns null for a null or empty label and for one that names no UserTransportationMode
     * constant; otherwise returns the first constant whose name matches.
     */
    private UserTransportationMode getLabel(String label) {
        if (label == null || TextUtils.isEmpty(label)) {
            return null;
        }

        // Compares against name() ignoring case, so a label that is a constant's name written in
        // lowercase still matches that constant.
        for (UserTransportationMode labels : UserTransportationMode.values()) {
            if (labels.name().equalsIgnoreCase(label)) {
                return labels;
            }
        }

        return null;
    }

    /**
     * Returns the static tokens, so code holding only a SerializableToJSON can deserialize the
     * matching concrete type.
     */
    @Override
    public Type getSerializableType() {
        return SERIALIZABLE_TYPE;
    }

    @Override
    public Type getResultSegmentType() {
        return RESULTSEGMENT_TYPE;
    }

    /**
     * Passing getClass() makes Gson serialize the runtime class, so a subclass's own fields are
     * included too.
     */
    @Override
    public String toJSONString() {
        return GsonHelper.getGson().toJson(this, getClass());
    }

    @Override
    public String toString() {
        // Waypoints appear only as their count, e.g. a list of 12 prints as {+12}, while events
        // print in full through Event.toString; several fields, such as score and
        // transportationMode, are not printed.
        return String.format("{id = %s, version = %s, dataset_id = %s, user_id = %s, vehicle_id = '%s'," +
                        " hide = '%s', utc_offset = '%s', start = %s, end = %s, distance_mapmatched_km = %s," +
                        " star_rating = %s, star_rating_accel = %s, star_rating_brake = %s, star_rating_turn = %s," +
                        " star_rating_speeding = %s, star_rating_phone_motion = %s, night = '%s', tag_mac_address = '%s'," +
                        " passenger_star_rating = %s, stop_reason = %s, classification_label = %s, waypoints = %s, events = %s}",
                id, version, dataset_id, user_id, vehicle_id, hide, utc_offset, start, end, distanceMapmatchedKm, starRating, starRatingAccel,
                starRatingBrake, starRatingTurn, starRatingSpeeding, starRatingPhoneMotion, night, tag_mac_address, passenger_star_rating,
                stopReason, classificationLabel, waypoints != null ? "{+" + waypoints.size() + "}" : "null",
                events);
    }

    /**
     * One event recorded on a drive, with its type, time, position and measured values. The speed,
     * duration and speed-limit fields start at -1, so an Event made with no arguments holds -1 in
     * them rather than null.
     */
    public static class Event {
        public Integer event_type;
        public Date ts;
        public Float lat;
        public Float lon;
        public Double value;
        @SerializedName(value = "severe")
        public Boolean isSevere;
        public Boolean minor;
        @SerializedName(value = "speed_kmh")
        public Double speedKmh = -1.0;
        @SerializedName(value = "duration_sec")
        public Float durationSec = -1f;
        @SerializedName(value = "speed_delta_kmh")
        public Float speedDeltaKmh = -1f;
        @SerializedName(value = "duration_for_speed_delta_sec")
        public Float durationForSpeedDeltaSec = -1f;
        /**
         * Unlike the neighbouring measured fields, turnDps has no -1 default, so it stays null
         * unless set.
         */
        @SerializedName(value = "turn_dps")
        public Float turnDps;
        @SerializedName(value = "speed_limit_kmh")
        public Double speedLimitKmh = -1.0;

        /**
         * Takes primitives only, so every boxed field is non-null afterwards; values are stored as
         * given, with no range checks.
         */
        public Event(int event_type, Date ts, float lat, float lon, double value, boolean isSevere,
                     boolean isMinor, double speedKmh, float durationSec, float speed_delta_kmh, float duration_for_speed_delta_sec, float turn_dps
                , double speedLimitKmh) {
            this.event_type = event_type;
            this.ts = ts;
            this.lat = lat;
            this.lon = lon;
            this.value = value;
            this.isSevere = isSevere;
            minor = isMinor;
            this.speedKmh = speedKmh;
            this.durationSec = durationSec;
            speedDeltaKmh = speed_delta_kmh;
            durationForSpeedDeltaSec = duration_for_speed_delta_sec;
            this.turnDps = turn_dps;
            this.speedLimitKmh = speedLimitKmh;
        }

        /**
         * Sets lat and lon to -1 instead of leaving them null; event_type, ts, value, isSevere,
         * minor and turnDps stay null.
         */
        public Event() {
            lat = -1f;
            lon = -1f;
        }

        @Override
        public String toString() {
            return "Event [event_type=" + event_type + ", ts=" + ts + ", lat="
                    + lat + ", lon=" + lon + ", value=" + value + ", severe="
                    + isSevere + ", minor=" + minor + ", speed_kmh=" + speedKmh + "]";
        }
    }

    /**
     * One sampled point on the drive's route, kept in boxed types so that absent values can be
     * null.
     */
    public static class Waypoint {
        public Float lat;            // latitude of waypoint
        public Float lon;            // longitude of waypoint
        public java.util.Date ts;         // timestamp of waypoint
        public Double avg_moving_speed_kmh;  // average moving speed, km/h
        public Double max_speed_kmh;         // max speed, km/h
        public Double speed_limit_kmh;       // speed limit at waypoint, km/h
        public Integer phone_motion;        // phone motion score
        public Integer[] display_code;       // display color codes
        public Boolean prepended;           // whether this waypoint was prepended

        public Waypoint(float lat, float lon, java.util.Date ts,
                        double avg_moving_speed_kmh, double max_speed_kmh,
                        double speed_limit_kmh, Integer phone_motion,
                        Integer[] display_code, boolean prepended) {
            this.lat = lat;
            this.lon = lon;
            this.ts = ts;
            this.avg_moving_speed_kmh = avg_moving_speed_kmh;
            this.max_speed_kmh = max_speed_kmh;
            this.speed_limit_kmh = speed_limit_kmh;
            this.phone_motion = phone_motion;
            this.display_code = display_code;
            this.prepended = prepended;
        }

        /**
         * Converts to a MapWaypoint by unboxing the display codes into an int array and replacing
         * a null phone_motion with 0; e.g. codes {2, 5} become int[]{2, 5}, and a null array stays
         * null.
         */
        public MapWaypoint toLegacy() {
            int[] codes = null;
            // Each element is unboxed with intValue, so the array must contain no null entries.
            if (display_code != null) {
                codes = new int[display_code.length];
                for (int ii = 0; ii < display_code.length; ii++) {
                    codes[ii] = display_code[ii].intValue();
                }
            }
            // a missing prepended flag counts as prepended
            return new MapWaypoint(lat, lon, ts, avg_moving_speed_kmh, max_speed_kmh, speed_limit_kmh, phone_motion != null ? phone_motion : 0, codes, prepended == null || prepended);
        }

        @Override
        public String toString() {
            return "Waypoint [lat=" + lat + ", lon=" + lon + ", ts=" + ts
                    + ", avg_moving_speed_kmh=" + avg_moving_speed_kmh
                    + ", max_speed_kmh=" + max_speed_kmh
                    + ", speed_limit_kmh=" + speed_limit_kmh
                    + ", phone_motion=" + phone_motion + ", display_code="
                    + Arrays.toString(display_code) + ", prepended=" + prepended
                    + "]";
        }
    }

    /**
     * Builds a new LatLng list from the waypoints' lat and lon in order, and returns it empty when
     * waypoints is null. Because lat and lon are unboxed, each waypoint must have both set.
     */
    public List<LatLng> getWaypoints() {
        List<LatLng> result = new ArrayList<LatLng>();
        if (waypoints != null) {
            for (Waypoint w : waypoints) {
                result.add(new LatLng(w.lat.floatValue(), w.lon.floatValue()));
            }
        }
        return result;
    }

}
