package com.talvario.drivewell.types.friends;

import java.util.List;

/**
 * The reply to an invite: the usernames invited, the texts to send to invited mobile numbers, and
 * the requests sent so far.
 */
public class InviteFriendsResponse extends FriendRequestsSentResponse {
    public List<String> usernames;
    public List<FriendMobileText> mobileTexts;

    @Override
    public String toString() {
        return "InviteFriendsResponse [usernames=" + usernames + ", mobileTexts=" + mobileTexts + "]";
    }
}
