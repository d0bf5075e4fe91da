package com.talvario.sdk.types;

/**
 * Answer of /mobile/v3/deauthorize_device.
 */
public class DeauthorizeDeviceResponse extends AppServerResponse {
    public DeauthorizeDeviceResponse() {
    }
}
