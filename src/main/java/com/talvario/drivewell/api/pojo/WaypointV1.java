/*
 * A track point with position, timestamp, speeds, phone motion, display codes and a prepended
 * flag, all stored in boxed public fields so that each may be null after parsing. toLegacy turns
 * it into a MapWayPointV1 with primitive values, and the first constructor copies one point's data
 * under a new id and order index.
 */
package com.talvario.drivewell.api.pojo;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Date;

public class WaypointV1 {

    /**
     * p must be non-null. Every field is copied from p except id and order_index, which come from
     * the arguments. The display_code array is shared, so changes to it show in both points.
     */
    public WaypointV1(String id, int orderIndex, WaypointV1 p) {
        this.id = id;
        this.order_index = orderIndex;
        lat = p.lat;
        lon = p.lon;
        this.ts = p.ts;
        this.avg_moving_speed_kmh = p.avg_moving_speed_kmh;
        this.max_speed_kmh = p.max_speed_kmh;
        this.speed_limit_kmh = p.speed_limit_kmh;
        this.phone_motion = p.phone_motion;
        this.display_code = p.display_code;
        this.prepended = p.prepended;
    }

    /**
     * Leaves id and order_index null.
     */
    @Deprecated
    public WaypointV1(float latitude, float longitude, Date ts,
                      double avgMovingSpeedKph, double maxSpeedKph, double speedLimitKph,
                      Integer phoneMotion, Integer[] displayCode, Boolean isPrepended) {
        this.lat = latitude;
        this.lon = longitude;
        this.ts = ts;
        this.avg_moving_speed_kmh = avgMovingSpeedKph;
        this.max_speed_kmh = maxSpeedKph;
        this.speed_limit_kmh = speedLimitKph;
        this.phone_motion = phoneMotion;
        this.display_code = displayCode;
        this.prepended = isPrepended;
    }

    /**
     * Unboxes each display code into a new int array, and a null array stays null. A null element
     * throws NullPointerException on intValue.
     */
    public MapWayPointV1 toLegacy() {
        int[] displayCodeCpy = null;
        if (display_code != null) {
            displayCodeCpy = new int[display_code.length];
            for (int i=0; i< display_code.length; i++) {
                displayCodeCpy[i] = display_code[i].intValue();
            }
        }
        // lat and lon must be non-null. A null phone_motion becomes 0, and a null prepended is
        // passed as true.
        return new MapWayPointV1(lat.floatValue(), lon.floatValue(), ts,
                avg_moving_speed_kmh,
                max_speed_kmh, speed_limit_kmh,
                phone_motion==null ? 0 : phone_motion.intValue(),
                displayCodeCpy, prepended==null||prepended);
    }

    @Override
    public String toString() {
        return "Waypoint [lat=" + lat + ", lon=" + lon + ", ts=" + ts + ", avg_moving_speed_kmh="
                + avg_moving_speed_kmh + ", max_speed_kmh=" + max_speed_kmh + ", speed_limit_kmh="
                + speed_limit_kmh + ", phone_motion=" + phone_motion + ", display_code="
                + Arrays.toString(display_code) + ", prepended=" + prepended + "]";
    }

    public Float lat;
    public Float lon;
    public Date ts;
    public Double avg_moving_speed_kmh;
    public Double max_speed_kmh;
    public Double speed_limit_kmh;
    public Integer phone_motion;
    public Integer[] display_code;
    public Boolean prepended;
    @SerializedName( "id")
    public String id;

    public Integer order_index;

}
