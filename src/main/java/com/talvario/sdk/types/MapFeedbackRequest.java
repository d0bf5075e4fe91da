/*
 * Holds one immutable map feedback report. The constructor stores each argument as given, with no
 * checks, so a null event type, camera or marker passes through unchanged.
 */
package com.talvario.sdk.types;

/**
 * A user's report of a wrong event or speed limit on a trip's map.
 */
public class MapFeedbackRequest {
    public final String driveId;
    public final MapEventType eventType;
    /**
     * A primitive double, so a report without a speed limit carries 0.0, never null.
     */
    public final double userSpeedLimit;
    public final boolean milesPreferred;
    public final String description;
    public final MapFeedbackCamera camera;
    public final MapFeedbackMarker marker;

    public MapFeedbackRequest(String driveId, MapEventType eventType, double userSpeedLimit, boolean milesPreferred,
                              String description, MapFeedbackCamera camera, MapFeedbackMarker marker) {
        this.driveId = driveId;
        this.eventType = eventType;
        this.userSpeedLimit = userSpeedLimit;
        this.milesPreferred = milesPreferred;
        this.description = description;
        this.camera = camera;
        this.marker = marker;
    }
}
