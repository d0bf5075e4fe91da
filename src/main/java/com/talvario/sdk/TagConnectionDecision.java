package com.talvario.sdk;

import com.talvario.sdk.internal.tag.MuleDelayReason;
import com.talvario.sdk.internal.tag.VehicleDelayReason;

/**
 * TagStatusManager's answer for a sensed tag: the delay, what to do now and why.
 */
public class TagConnectionDecision {
    /** Delay before connecting in ms; negative: never. */
    public final long delay;
    public final DelayStatus delayStatus;
    /** True when the mule manager was asked, i.e. the tag is not the user's. */
    public final boolean isMule;
    /** Time since the tag was first seen, -1 if never seen. */
    public final long timeSinceFirstSeen;
    public final long firstSeenWallClock;
    public final VehicleDelayReason vehicleDelayReason;
    public final MuleDelayReason muleDelayReason;

    public TagConnectionDecision(long delay, DelayStatus delayStatus, boolean isMule, long timeSinceFirstSeen,
                                 long firstSeenWallClock, VehicleDelayReason vehicleDelayReason, MuleDelayReason muleDelayReason) {
        this.delay = delay;
        this.delayStatus = delayStatus;
        this.isMule = isMule;
        this.timeSinceFirstSeen = timeSinceFirstSeen;
        this.firstSeenWallClock = firstSeenWallClock;
        this.vehicleDelayReason = vehicleDelayReason;
        this.muleDelayReason = muleDelayReason;
    }

    @Override
    public String toString() {
        return "TagConnectionDecision{" + delayStatus + " delay=" + delay + " " + vehicleDelayReason + " mule=" + muleDelayReason + "}";
    }
}
