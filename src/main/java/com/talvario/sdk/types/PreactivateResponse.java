/*
 * Adds no fields, so the answer exposes only what AppServerResponse holds.
 */
package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/preactivate.
 */
public class PreactivateResponse extends AppServerResponse {
    public PreactivateResponse() {
    }
}
