package com.talvario.drivewell.types.friends;

/**
 * The reply to ignoring a friend invite: the friend requests still received.
 */
public class FriendInviteIgnoreResponse extends FriendRequestsResponse {
}
