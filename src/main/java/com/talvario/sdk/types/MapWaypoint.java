/*
 * Holds an immutable point of a trip's map line and decodes its two drawing styles once, in the
 * constructor, so readers use primaryLineType and secondaryLineType instead of reading the raw
 * display codes.
 */
package com.talvario.sdk.types;

import java.util.Date;

/**
 * A point of a trip's map line, with its speeds and how the line is drawn from it. The display
 * codes are [primary, secondary]: primary 1 to 3 speeding low to high, 4 estimated; secondary 1
 * distracted.
 */
public class MapWaypoint {
    public final float lat;
    public final float lon;
    public final Date ts;
    public final Double avgMovingSpeedKmh;
    public final Double maxSpeedKmh;
    public final Double speedLimitKmh;
    public final int phoneMotion;
    /**
     * The array reference is kept as given, not copied, so later changes to the array do not
     * change the line types derived below.
     */
    public final int[] displayCodes;
    public final boolean prepended;
    public final MapPrimaryLineType primaryLineType;
    public final MapSecondaryLineType secondaryLineType;

    public MapWaypoint(float lat, float lon, Date ts, Double avgMovingSpeedKmh, Double maxSpeedKmh, Double speedLimitKmh,
                       int phoneMotion, int[] displayCodes, boolean prepended) {
        this.lat = lat;
        this.lon = lon;
        this.ts = ts;
        this.avgMovingSpeedKmh = avgMovingSpeedKmh;
        this.maxSpeedKmh = maxSpeedKmh;
        this.speedLimitKmh = speedLimitKmh;
        this.phoneMotion = phoneMotion;
        this.displayCodes = displayCodes;
        this.prepended = prepended;
        // A null or empty array counts as primary code 0, which falls to DEFAULT. For example, {3}
        // gives SPEEDING_HIGH and {} gives DEFAULT.
        int primary = displayCodes != null && displayCodes.length > 0 ? displayCodes[0] : 0;
        switch (primary) {
            case 1:
                primaryLineType = MapPrimaryLineType.SPEEDING_LOW;
                break;
            case 2:
                primaryLineType = MapPrimaryLineType.SPEEDING_MEDIUM;
                break;
            case 3:
                primaryLineType = MapPrimaryLineType.SPEEDING_HIGH;
                break;
            case 4:
                primaryLineType = MapPrimaryLineType.ESTIMATED;
                break;
            default:
                primaryLineType = MapPrimaryLineType.DEFAULT;
        }
        // Only a second code of exactly 1 marks distraction. {2, 1} gives SPEEDING_MEDIUM with
        // DISTRACTED, while {2} or {2, 0} keeps DEFAULT.
        secondaryLineType = displayCodes != null && displayCodes.length > 1 && displayCodes[1] == 1
                ? MapSecondaryLineType.DISTRACTED : MapSecondaryLineType.DEFAULT;
    }
}
