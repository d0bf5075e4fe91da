package com.talvario.sdk.types;

/**
 * Follows the linking of a tag to a vehicle.
 */
public interface VehicleTagLinkingListener {
    void onTagLinkingComplete(long tagId, String tagMacAddress);

    void onTagLinkingConfirm(String tagId, boolean connectedToCell, boolean obdLinked);

    void onTagLinkingFailed(long tagId, String tagMacAddress, VehicleTagLinkingError error);
}
