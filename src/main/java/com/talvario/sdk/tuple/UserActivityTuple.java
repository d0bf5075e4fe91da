package com.talvario.sdk.tuple;

import com.talvario.sdk.cms.types.UserActivity;

/**
 * Wraps a recognised user activity; the activity itself is what gets written.
 */
public class UserActivityTuple extends WritableTuple {
    private final transient UserActivity userActivity;

    public UserActivityTuple(UserActivity userActivity) {
        super("user_activity", false);
        this.userActivity = userActivity;
    }

    public UserActivity getUserActivity() {
        return userActivity;
    }
}
