/*
 * Vehicles fragment subclass that adds nothing; DwApp creates it for the name "VehiclesFragment".
 */
package com.zaldarix.vantage;

import com.talvario.drivewell.app.VehiclesFragment;

public class NwfleetVehiclesFragment extends VehiclesFragment {
}
