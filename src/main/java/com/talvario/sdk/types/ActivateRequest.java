/*
 * Adds an activation code to the inherited profile request fields.
 */
package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/activate.
 */
public class ActivateRequest extends ProfileRequest {
    public String activationCode;

    public ActivateRequest() {
    }
}
