/*
 * Carries the user id, session id and Profile from LoginRegisterResponse.
 */
package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/activate.
 */
public class ActivateResponse extends LoginRegisterResponse<Profile> {
    public ActivateResponse() {
    }
}
