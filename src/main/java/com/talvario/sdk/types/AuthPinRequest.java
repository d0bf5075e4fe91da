/*
 * Body for the PIN login step; the with-methods set one inherited identifier and return this, so
 * calls can be chained after the constructor.
 */
package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/login_step2: the identifier and the PIN the server sent to it.
 */
public class AuthPinRequest extends PinRequest {
    public String authCode;

    public AuthPinRequest() {
    }

    public AuthPinRequest(String authCode) {
        this.authCode = authCode;
    }

    public AuthPinRequest withEmail(String email) {
        this.email = email;
        return this;
    }

    public AuthPinRequest withMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public AuthPinRequest withAccountId(String accountId) {
        this.accountId = accountId;
        return this;
    }

    /**
     * authCode is not part of this text, only the identifiers.
     */
    @Override
    public String toString() {
        return "AuthPinRequest{email=" + email + ", accountId=" + accountId + ", mobile=" + mobile + "}";
    }
}
