package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/login_step1 (empty on success).
 */
public class RequestPinResponse extends AppServerResponse {
    public RequestPinResponse() {
    }
}
