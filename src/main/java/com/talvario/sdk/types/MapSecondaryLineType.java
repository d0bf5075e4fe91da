package com.talvario.sdk.types;

/**
 * The second mark of a stretch of a trip's map line: plain, or distracted driving.
 */
public enum MapSecondaryLineType {
    DEFAULT,
    DISTRACTED;

    public static boolean isDistractedLineType(MapSecondaryLineType type) {
        return type == DISTRACTED;
    }
}
