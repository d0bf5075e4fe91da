package com.talvario.drivewell.managers;

import com.talvario.sdk.types.VehicleTagLinkingError;

/**
 * Follows the linking of a tag to a vehicle.
 */
public interface LinkTagScanSubscriber {
    void notifyOnTagLinkingComplete(long vehicleId, String tagId);

    void notifyOnTagLinkingConfirm(String tagId, boolean shouldBlink, boolean shouldBeep);

    void notifyOnTagLinkingFailed(long vehicleId, String tagId, VehicleTagLinkingError error);
}
