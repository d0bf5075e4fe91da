package com.talvario.sdk.tuple;

import com.talvario.sdk.cms.types.UserActivityTransition;

/**
 * Wraps a user activity transition; the transition itself is what gets written.
 */
public class UserActivityTransitionTuple extends WritableTuple {
    private final transient UserActivityTransition userActivityTransition;

    public UserActivityTransitionTuple(UserActivityTransition userActivityTransition) {
        super("user_activity_transition", false);
        this.userActivityTransition = userActivityTransition;
    }

    public UserActivityTransition getUserActivityTransition() {
        return userActivityTransition;
    }
}
