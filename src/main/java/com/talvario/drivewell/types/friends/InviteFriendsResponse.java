package com.talvario.drivewell.types.friends;

import com.talvario.sdk.types.AppServerResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The reply to an invite: the usernames invited, and the texts to send to invited mobile numbers.
 */
public class InviteFriendsResponse extends AppServerResponse {
    public List<String> usernames;
    @SerializedName("mobile_texts")
    public List<FriendMobileText> mobileTexts;

    @Override
    public String toString() {
        return "InviteFriendsResponse [usernames=" + usernames + ", mobileTexts=" + mobileTexts + "]";
    }
}
