package com.talvario.sdk.internal.types;

/**
 * One write to the tag's auth characteristic, as base64 text.
 */
public class TagInstruction {
    public String data;
}
