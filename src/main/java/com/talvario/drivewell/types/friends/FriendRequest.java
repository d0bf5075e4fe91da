/*
 * Holds a friend invite's sender email and name, date and id in public fields. It answers the
 * FriendRequestModel accessors by returning those fields directly, so getters and fields always
 * agree. FriendRequestsResponse collects these in requestsReceived.
 */
package com.talvario.drivewell.types.friends;

import java.util.Date;

public class FriendRequest extends FriendRequestModel {

    public String fromEmail;
    public String fromName;
    public Date inviteDate;
    public int inviteId;

    public FriendRequest(String fromEmail, String fromName, Date inviteDate, int inviteId) {
        this.fromEmail = fromEmail;
        this.fromName = fromName;
        this.inviteDate = inviteDate;
        this.inviteId = inviteId;
    }

    /**
     * Returns the stored Date itself, so a change made through it also shows in inviteDate.
     */
    @Override
    public Date getDate() {
        return inviteDate;
    }

    @Override
    public String getEmail() {
        return fromEmail;
    }

    @Override
    public int getInviteId() {
        return inviteId;
    }

    @Override
    public String getName() {
        return fromName;
    }

    @Override
    public String toString() {
        return "FriendRequest [fromEmail=" + fromEmail + ", fromName="
                + fromName + ", inviteDate=" + inviteDate + ", inviteId="
                + inviteId + "]";
    }
}
