package com.talvario.sdk.types;

/**
 * How a stretch of a trip's map line is drawn: plain, estimated, or by how far over the limit.
 */
public enum MapPrimaryLineType {
    DEFAULT,
    ESTIMATED,
    SPEEDING_LOW,
    SPEEDING_MEDIUM,
    SPEEDING_HIGH;

    public static boolean isSpeedingEventLineType(MapPrimaryLineType type) {
        return type == SPEEDING_LOW || type == SPEEDING_MEDIUM || type == SPEEDING_HIGH;
    }

    public static boolean isEstimatedEventLineType(MapPrimaryLineType type) {
        return type == ESTIMATED;
    }
}
