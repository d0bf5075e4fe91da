package com.talvario.sdk.types;

import java.util.List;

/**
 * The user's vehicles: the answer of /mobile/v3/get_vehicles, or the stored copy (cached).
 */
public class Vehicles extends AppServerResponse {
    public List<Vehicle> vehicles;

    public Vehicles() {
    }

    public Vehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public int size() {
        return vehicles == null ? 0 : vehicles.size();
    }

    public boolean isEmpty() {
        return size() == 0;
    }
}
