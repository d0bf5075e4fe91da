/*
 * Declares no fields of its own; the body holds only tagUser and facebookToken.
 */
package com.talvario.sdk.types;

/**
 * Body of /mobile/v3/preactivate.
 */
public class PreactivateRequest extends ProfileRequest {
    public PreactivateRequest() {
    }
}
