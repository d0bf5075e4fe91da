package com.talvario.drivewell.types.friends;

import java.util.Date;

/**
 * A friend request as a list row shows it.
 */
public abstract class FriendRequestModel {

    public abstract Date getDate();

    public abstract String getEmail();

    public abstract int getInviteId();

    public abstract String getName();
}
