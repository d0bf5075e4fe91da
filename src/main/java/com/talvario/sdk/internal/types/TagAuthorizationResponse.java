package com.talvario.sdk.internal.types;

import java.util.List;

/**
 * The server's answer to a tag challenge: the new session key and the writes that install it.
 */
public class TagAuthorizationResponse {
    public String key_b64;
    public String hash_b64;
    public List<TagInstruction> instructions;

    /** The new key, or null when the server sent none. */
    public TagSessionKey getSessionKey() {
        return key_b64 == null ? null : new TagSessionKey(key_b64, hash_b64);
    }
}
