package com.talvario.sdk.internal.types;

/**
 * The maker of a tag, as the server knows it.
 */
public class TagCompanyIdResponse {
    public short tagCompanyId;
}
