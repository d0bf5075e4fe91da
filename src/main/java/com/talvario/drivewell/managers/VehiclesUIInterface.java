package com.talvario.drivewell.managers;

import com.talvario.drivewell.types.VehicleItemSpec;
import com.talvario.drivewell.types.VehicleLinkState;

/**
 * What a vehicle row asks of the screen that lists the vehicles.
 */
public interface VehiclesUIInterface {
    void gotoLinking(VehicleItemSpec vehicleItemSpec);

    void gotoVehicleDetails(VehicleItemSpec vehicleItemSpec);

    String getLinkButtonLabel(VehicleLinkState linkState);
}
