package com.talvario.drivewell.types.friends;

import java.util.List;

/**
 * Posted on the bus once an invite was sent, telling whether it went through.
 */
public class InviteFriendResponse {
    public final List<InviteFriendRequest.Invitee> invitees;
    public final boolean success;
    public final boolean isPhoneInvite;

    public InviteFriendResponse(List<InviteFriendRequest.Invitee> invitees, boolean success, boolean isPhoneInvite) {
        this.invitees = invitees;
        this.success = success;
        this.isPhoneInvite = isPhoneInvite;
    }

    @Override
    public String toString() {
        return "InviteFriendResponse [invitees=" + invitees + ", success=" + success
                + ", isPhoneInvite=" + isPhoneInvite + "]";
    }
}
