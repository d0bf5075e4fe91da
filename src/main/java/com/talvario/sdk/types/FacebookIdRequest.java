package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/update_profile that sets the user's Facebook id.
 */
public class FacebookIdRequest extends ProfileRequest {
    public String facebookId;

    public FacebookIdRequest(String facebookId, String facebookToken) {
        this.facebookId = facebookId;
        this.facebookToken = facebookToken;
    }
}
