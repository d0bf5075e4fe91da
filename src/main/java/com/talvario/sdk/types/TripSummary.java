package com.talvario.sdk.types;

import java.util.TimeZone;

/**
 * When and where a trip started, in its time zone.
 */
public class TripSummary {
    public DateTimePosition start;
    public DateTimePosition end;
    public TimeZone tz;
}
