/*
 * Builds the body that asks the server for a PIN. Each factory sets exactly one identifier and
 * leaves the others null.
 */
package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/login_step1: who wants a PIN.
 */
public class RequestPinRequest extends PinRequest {
    /**
     * Leaves every identifier null, so a caller using this constructor must set one.
     */
    public RequestPinRequest() {
    }

    public static RequestPinRequest withEmail(String email) {
        RequestPinRequest r = new RequestPinRequest();
        r.email = email;
        return r;
    }

    public static RequestPinRequest withMobile(String mobile) {
        RequestPinRequest r = new RequestPinRequest();
        r.mobile = mobile;
        return r;
    }

    public static RequestPinRequest withAccountId(String accountId) {
        RequestPinRequest r = new RequestPinRequest();
        r.accountId = accountId;
        return r;
    }

    /**
     * Omits zaId, tagUser and facebookToken, so these never appear in the text of a logged
     * request.
     */
    @Override
    public String toString() {
        return "RequestPinRequest{email=" + email + ", accountId=" + accountId + ", mobile=" + mobile + "}";
    }
}
