package com.talvario.sdk.types;

/**
 * Answer of a session refresh.
 */
public class RefreshSessionResponse extends AppServerResponse {
    public RefreshSessionResponse() {
    }
}
