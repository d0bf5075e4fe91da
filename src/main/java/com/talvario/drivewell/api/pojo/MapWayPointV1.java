/*
 * Holds one point of a scored V1 drive's map line: its position, time, speeds, phone motion and
 * raw display code. The constructor turns that code into the two line types once. Later changes to
 * displayCode or the public fields don't update primaryLineType or secondaryLineType.
 */
package com.talvario.drivewell.api.pojo;

import com.talvario.sdk.types.MapPrimaryLineType;
import com.talvario.sdk.types.MapSecondaryLineType;

import java.util.Arrays;
import java.util.Date;

/**
 * A point of the map line of a scored V1 drive. The display code is [primary, secondary]: the
 * primary code is -1 estimated, 0 default, 1 to 3 speeding low to high; the secondary code is 1
 * for distracted, else 0.
 */
public class MapWayPointV1 {
    public double lat;
    public double lon;
    public Date ts;
    public double avgMovingSpeedKmh;
    public double maxSpeedKmh;
    public double speedLimitKmh;
    public int phoneMotion;
    public int[] displayCode;
    public boolean prepended;
    public MapPrimaryLineType primaryLineType;
    public MapSecondaryLineType secondaryLineType;

    public MapWayPointV1(double lat, double lon, Date ts, double avgMovingSpeedKmh, double maxSpeedKmh,
                         double speedLimitKmh, int phoneMotion, int[] displayCode, boolean prepended) {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
        this.avgMovingSpeedKmh = avgMovingSpeedKmh;
        this.maxSpeedKmh = maxSpeedKmh;
        this.speedLimitKmh = speedLimitKmh;
        this.phoneMotion = phoneMotion;
        this.displayCode = displayCode;
        this.prepended = prepended;
        // A null or empty code is read as primary code 0, which gives DEFAULT. For example, {2}
        // gives SPEEDING_MEDIUM, and with no second entry the secondary type stays DEFAULT.
        this.primaryLineType = primaryLineTypeOf(displayCode != null && displayCode.length > 0 ? displayCode[0] : 0);
        // Only the exact value 1 in the second slot marks distraction, so {0, 2} still gives
        // DEFAULT.
        this.secondaryLineType = displayCode != null && displayCode.length > 1 && displayCode[1] == 1
                ? MapSecondaryLineType.DISTRACTED : MapSecondaryLineType.DEFAULT;
    }

    /**
     * Every code other than -1, 1, 2 and 3 falls to DEFAULT, so 0, 4 and -2 all draw the default
     * line.
     */
    private static MapPrimaryLineType primaryLineTypeOf(int code) {
        switch (code) {
            case -1:
                return MapPrimaryLineType.ESTIMATED;
            case 1:
                return MapPrimaryLineType.SPEEDING_LOW;
            case 2:
                return MapPrimaryLineType.SPEEDING_MEDIUM;
            case 3:
                return MapPrimaryLineType.SPEEDING_HIGH;
            default:
                return MapPrimaryLineType.DEFAULT;
        }
    }

    @Override
    public String toString() {
        // Arrays.toString prints the code's entries, such as [1, 0]; plain concatenation would
        // print only the array's identity.
        return "MapWayPointV1 [lat=" + lat + ", lon=" + lon + ", ts=" + ts + ", max_speed_kmh=" + maxSpeedKmh
                + ", speed_limit_kmh=" + speedLimitKmh + ", display_code=" + Arrays.toString(displayCode) + "]";
    }
}
