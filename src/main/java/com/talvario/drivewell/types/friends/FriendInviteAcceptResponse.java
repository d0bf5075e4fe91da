package com.talvario.drivewell.types.friends;

/**
 * The reply to accepting a friend invite: the friend requests still received.
 */
public class FriendInviteAcceptResponse extends FriendRequestsResponse {
}
