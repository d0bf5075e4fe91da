package com.talvario.sdk.types;

import java.util.Date;

/**
 * Posted when standby (recording paused by the user) is set: when it ends, or null for no standby.
 */
public class StandbyEndDate {
    public final Date endDate;

    public StandbyEndDate(Date endDate) {
        this.endDate = endDate;
    }
}
