package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/update_profile for the Facebook link.
 */
public class FacebookProfileResponse extends AppServerResponse {
    public Boolean sharingWithFbAutoFriends;
    public Boolean hasFacebook;

    public FacebookProfileResponse() {
    }
}
