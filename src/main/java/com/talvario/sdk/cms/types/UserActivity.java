package com.talvario.sdk.cms.types;

/**
 * An activity the phone recognised (in vehicle, on foot, still...), with its confidence.
 */
public class UserActivity {
    public final int type;
    public final int confidence;
    public final long timestamp;

    public UserActivity(int type, int confidence, long timestamp) {
        this.type = type;
        this.confidence = confidence;
        this.timestamp = timestamp;
    }
}
