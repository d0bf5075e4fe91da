package com.talvario.drivewell.api.pojo;

import android.location.Address;
import android.location.Geocoder;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.talvario.drivewell.types.ResultSegment;
import com.talvario.drivewell.util.TripUtils;
import com.talvario.sdk.types.DateTimePosition;
import com.talvario.sdk.types.UserTransportationMode;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * One drive of the drives API, stored as a row of drives_table. Its events and way points are
 * kept in their own tables, keyed by the drive id.
 */
@Entity(tableName = "drives_table")
public class DriveV1 {

    @PrimaryKey
    @NonNull
    @SerializedName("id")
    public String id;
    @SerializedName("dataset_id")
    public Integer dataset_id;
    @SerializedName("user_id")
    public Integer user_id;
    @SerializedName("vehicle_id")
    public String vehicle_id;
    @SerializedName("hide")
    public Boolean hide;
    @SerializedName("utc_offset")
    public String utc_offset;
    @SerializedName("start")
    public DateTimePosition start;
    @SerializedName("end")
    public DateTimePosition end;
    @SerializedName("distance_mapmatched_km")
    public Float distanceMapmatchedKm;
    @SerializedName("star_rating")
    public Float starRating;
    @SerializedName("star_rating_accel")
    public Float starRatingAccel;
    @SerializedName("star_rating_brake")
    public Float starRatingBrake;
    @SerializedName("star_rating_turn")
    public Float starRatingTurn;
    @SerializedName("star_rating_speeding")
    public Float starRatingSpeeding;
    @SerializedName("star_rating_phone_motion")
    public Float starRatingPhoneMotion;
    @SerializedName("night")
    public String night;
    @SerializedName("tag_mac_address")
    public String tag_mac_address;
    @SerializedName("passenger_star_rating")
    public Float passenger_star_rating;
    @SerializedName("stop_reason")
    public String stopReason;
    @SerializedName("classification_label")
    public String classificationLabel;
    @SerializedName("waypoints")
    public List<WaypointV1> wayPoints;
    @SerializedName("events")
    public List<EventV1> events;
    @SerializedName("star_rating_night")
    public Float starRatingNight;
    @SerializedName("star_rating_smoothness")
    public Float starRatingSmoothness;
    @SerializedName("star_rating_awareness")
    public Float starRatingAwareness;
    @SerializedName("star_rating_roads")
    public Float starRatingRoads;
    @SerializedName("passenger_score")
    public Float passengerScore;
    @SerializedName("score")
    public Float score;
    @SerializedName("tag_only")
    public Boolean tagOnly;
    @SerializedName("night_driving_seconds")
    public Integer nightDrivingSeconds;
    @SerializedName("phone_motion_seconds")
    public Integer phoneMotionSeconds;
    @SerializedName("speeding_seconds")
    public Integer speedingSeconds;
    @SerializedName("idle_seconds")
    public Integer idleSeconds;
    @ColumnInfo(name = "transportation_mode", defaultValue = "NULL")
    @SerializedName("transportation_mode")
    public String transportationMode;

    /**
     * The server's links for this drive; not stored.
     */
    @Ignore
    @SerializedName("_links")
    public ResultSegment.Link driveLink;

    /**
     * Set once both ends of the drive were reverse geocoded; not stored.
     */
    @Ignore
    public transient boolean geoSynced;

    public DriveV1() {
    }

    public UserTransportationMode getUserTransportationMode() {
        if (transportationMode == null) {
            return null;
        }
        try {
            return UserTransportationMode.valueOf(transportationMode);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public void setGeoSyncSuccess() {
        geoSynced = true;
    }

    /**
     * Reverse geocodes one end of the drive. Returns true when the position was resolved to an
     * address (or already carries one).
     */
    public boolean getGeoPosition(DateTimePosition position, Geocoder geocoder, boolean isStart) {
        if (position == null) {
            return false;
        }
        if (position.getLocality() != null || position.getAdminArea() != null) {
            return true;
        }
        if (geocoder == null || !Geocoder.isPresent()) {
            return false;
        }
        try {
            List<Address> addresses = geocoder.getFromLocation(position.lat, position.lon, 1);
            if (addresses == null || addresses.isEmpty()) {
                return false;
            }
            Address address = addresses.get(0);
            position.locality = address.getLocality();
            position.adminArea = address.getAdminArea();
            position.countryCode = address.getCountryCode();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The drive's events, each given this drive's id and its position in the list as key, and the
     * map event type of its raw event type (events_table stores it; the trip map reads it).
     */
    public List<EventV1> getCombinedV1Event() {
        List<EventV1> result = new ArrayList<>();
        if (events != null) {
            for (int i = 0; i < events.size(); i++) {
                EventV1 event = events.get(i);
                event.id = id;
                event.eventIndex = i;
                event.mapEventType = TripUtils.getEventType(event.event_type);
                result.add(event);
            }
        }
        return result;
    }

    /**
     * The drive's way points, each given this drive's id and its position in the list as key.
     */
    public List<WaypointV1> getCombinedV1WayPoints() {
        List<WaypointV1> result = new ArrayList<>();
        if (wayPoints != null) {
            for (int i = 0; i < wayPoints.size(); i++) {
                result.add(new WaypointV1(id, i, wayPoints.get(i)));
            }
        }
        return result;
    }
}
