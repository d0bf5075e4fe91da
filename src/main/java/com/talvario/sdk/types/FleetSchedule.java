package com.talvario.sdk.types;

import java.util.Date;

/**
 * A fleet driver's duty: on duty (recording) or off duty (standby) until endTime.
 */
public class FleetSchedule {
    public final boolean inStandby;
    public final Date endTime;

    public FleetSchedule(boolean inStandby, Date endTime) {
        this.inStandby = inStandby;
        this.endTime = endTime;
    }
}
