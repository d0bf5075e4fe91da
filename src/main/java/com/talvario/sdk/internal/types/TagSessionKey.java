package com.talvario.sdk.internal.types;

/**
 * A session key for a tag, as base64 text, and the hash by which the tag knows it.
 */
public class TagSessionKey {
    public String key_b64;
    public String hash_b64;

    public TagSessionKey(String key_b64, String hash_b64) {
        this.key_b64 = key_b64;
        this.hash_b64 = hash_b64;
    }

    @Override
    public String toString() {
        return "TagSessionKey{" + hash_b64 + "}";
    }
}
