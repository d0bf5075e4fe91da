/*
 * Holds one activity transition as three final values set once by the constructor; the time field
 * counts nanoseconds, not wall-clock milliseconds.
 */
package com.talvario.sdk.cms.types;

/**
 * The user entered or left an activity.
 */
public class UserActivityTransition {
    public final int activityType;
    public final int transitionType;
    public final long elapsedRealtimeNanos;

    public UserActivityTransition(int activityType, int transitionType, long elapsedRealtimeNanos) {
        this.activityType = activityType;
        this.transitionType = transitionType;
        this.elapsedRealtimeNanos = elapsedRealtimeNanos;
    }
}
