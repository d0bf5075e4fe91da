package com.talvario.sdk.types;

/**
 * Answer of a vehicle update.
 */
public class UpsertVehicleResponse extends AppServerResponse {
    public UpsertVehicleResponse() {
    }
}
