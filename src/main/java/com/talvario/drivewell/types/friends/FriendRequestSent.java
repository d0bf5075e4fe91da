/*
 * Describes an invite that was sent, with the recipient's contact details, the date, the id and
 * whether the recipient is registered. Only the default constructor exists, so fields start null,
 * zero or false until assigned.
 */
package com.talvario.drivewell.types.friends;

import java.util.Date;

public class FriendRequestSent  {
    public String toName;
    public String toEmail;
    public String toMobile;
    public String toFacebookId;
    public Date inviteDate;
    public int inviteId;
    public boolean isRegistered;

    @Override
    public String toString() {
        return "FriendRequestSent{" +
                "toName='" + toName + '\'' +
                ", toEmail='" + toEmail + '\'' +
                ", toMobile='" + toMobile + '\'' +
                ", toFacebookId='" + toFacebookId + '\'' +
                ", inviteDate=" + inviteDate +
                ", inviteId=" + inviteId +
                ", isRegistered=" + isRegistered +
                '}';
    }
}
