/*
 * Builds a one-element invites list from either an invite id or an invite secret. Each constructor
 * makes a fresh list, so two requests never share one.
 */
package com.talvario.drivewell.types.friends;

import java.util.ArrayList;
import java.util.List;

public class FriendInviteAcceptRequest {
     List<FriendInvitation> invites;

    public FriendInviteAcceptRequest(int inviteId) {
        invites = new ArrayList<FriendInvitation>();
        invites.add(new FriendInvitation(inviteId));
    }

    public FriendInviteAcceptRequest(String inviteSecret) {
        invites = new ArrayList<FriendInvitation>();
        invites.add(new FriendInvitation(inviteSecret));
    }

    @Override
    public String toString() {
        return "AcceptFriendInviteRequest [invites=" + invites + "]";
    }
}
