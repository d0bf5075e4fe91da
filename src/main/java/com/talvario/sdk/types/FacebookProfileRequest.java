package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/update_profile that links Facebook.
 */
public class FacebookProfileRequest extends ProfileRequest {
    public FacebookProfileRequest() {
    }
}
