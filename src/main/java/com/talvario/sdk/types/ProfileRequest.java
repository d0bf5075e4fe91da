package com.talvario.sdk.types;

/**
 * The fields every update_profile style request carries.
 */
public abstract class ProfileRequest {
    public Boolean tagUser;
    public String facebookToken;
}
