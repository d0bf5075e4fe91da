package com.talvario.sdk.types;

/**
 * The kind of a vehicle.
 */
public enum VehicleType {
    CAR, MOTORCYCLE, TRUCK, OTHER
}
