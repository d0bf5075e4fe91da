/*
 * Identifies one invitation either by a numeric id or by a secret string; each constructor sets
 * one and leaves the other null, and toString prints both.
 */
package com.talvario.drivewell.types.friends;

public class FriendInvitation {
    Integer inviteId;
    String inviteSecret;

    public FriendInvitation(int inviteId) {
        this.inviteId = inviteId;
        this.inviteSecret = null;
    }

    public FriendInvitation(String inviteSecret) {
        this.inviteId = null;
        this.inviteSecret = inviteSecret;
    }

    @Override
    public String toString() {
        return "FriendInvitation [inviteId=" + inviteId + ", inviteSecret="
                + inviteSecret + "]";
    }
}
