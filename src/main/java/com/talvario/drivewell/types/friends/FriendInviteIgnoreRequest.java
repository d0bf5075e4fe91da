/*
 * Puts a single id-based FriendInvitation into a new one-element list; unlike the accept request,
 * there is no secret-based constructor.
 */
package com.talvario.drivewell.types.friends;

import java.util.ArrayList;
import java.util.List;

public class FriendInviteIgnoreRequest {
    List<FriendInvitation> invites;

    public FriendInviteIgnoreRequest(int inviteId) {
        invites = new ArrayList<FriendInvitation>();
        invites.add(new FriendInvitation(inviteId));
    }

    @Override
    public String toString() {
        return "FriendInviteIgnoreRequest [invites=" + invites + "]";
    }
}
