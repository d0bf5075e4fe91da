/*
 * Gson-filled record of one drive event. event_type and subType are read from JSON, while
 * rawEventId, eventType and mapEventType are transient, so Gson neither reads nor writes them and
 * they keep 0 and UNKNOWN until assigned after parsing.
 */
package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * An event on a trip's map (hard brake, speeding, phone use, ...), as the drive detail carries it.
 */
public class MapEvent {
    public Integer event_type;
    public Integer subType;
    /** The server's event type id (event_type). */
    public transient int rawEventId;
    public transient MapEventType eventType = MapEventType.UNKNOWN;
    public transient MapEventType mapEventType = MapEventType.UNKNOWN;
    public Date ts;
    public Float lat;
    public Float lon;
    public Double value;
    @SerializedName("severe")
    public Boolean isSevere;
    @SerializedName("speed_kmh")
    public Double speedKmh = -1.0;
    @SerializedName("duration_sec")
    public Float durationSec = -1f;
    @SerializedName("speed_delta_kmh")
    public Float speedDeltaKmh = -1f;
    @SerializedName("duration_for_speed_delta_sec")
    public Float durationForSpeedDeltaSec = -1f;
    @SerializedName("turn_dps")
    public Float turnDps;
    @SerializedName("speed_limit_kmh")
    public Double speedLimitKmh = -1.0;
    public String message;

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "MapEvent{type=" + event_type + ", ts=" + ts + ", severe=" + isSevere + "}";
    }
}
