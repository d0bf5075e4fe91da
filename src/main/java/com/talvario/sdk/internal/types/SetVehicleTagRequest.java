package com.talvario.sdk.internal.types;

/**
 * Body that links a tag to a vehicle.
 */
public class SetVehicleTagRequest {
    public long shortVehicleId;
    public String tagMacAddress;

    public SetVehicleTagRequest(long shortVehicleId, String tagMacAddress) {
        this.shortVehicleId = shortVehicleId;
        this.tagMacAddress = tagMacAddress;
    }
}
