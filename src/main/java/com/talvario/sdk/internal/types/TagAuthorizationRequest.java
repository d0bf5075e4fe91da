package com.talvario.sdk.internal.types;

import android.util.Base64;

/**
 * Asks the server for a session key that answers a tag's challenge.
 */
public class TagAuthorizationRequest {
    public String tagMacAddress;
    public String challenge_b64;

    public TagAuthorizationRequest(String tagMacAddress, byte[] challenge) {
        this.tagMacAddress = tagMacAddress;
        this.challenge_b64 = Base64.encodeToString(challenge, Base64.NO_WRAP);
    }
}
