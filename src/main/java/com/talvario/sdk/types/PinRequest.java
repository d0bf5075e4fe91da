package com.talvario.sdk.types;

/**
 * The identifier of a PIN request, with the fields every update_profile style request carries.
 * Exactly one of email, accountId, zaId and mobile is set.
 */
public abstract class PinRequest {
    public String email;
    public String accountId;
    public String zaId;
    public String mobile;
    public Boolean tagUser;
    public String facebookToken;
}
