package com.talvario.sdk.types;

import com.google.gson.annotations.SerializedName;

import java.util.TimeZone;

/**
 * When and where a trip started, in its time zone.
 */
public class TripSummary {
    public DateTimePosition start;
    public DateTimePosition end;
    @SerializedName("utc_offset")
    public TimeZone tz;
}
