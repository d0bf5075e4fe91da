/*
 * Gson-mapped app configuration holding a force-Bluetooth flag and a string map of app defaults,
 * with a null-tolerant getter and a chaining setter.
 */
package com.talvario.drivewell.types.configuration;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

public class AppConfig extends ConfigurableContainer {
    @SerializedName("forces_bluetooth_on")
    public Boolean forcesBluetoothOn;

    @SerializedName("app_defaults")
    public HashMap<String, String> appDefaults = new HashMap<>();

    /**
     * A missing JSON key leaves the boxed field null, and that reads as false here.
     */
    public boolean forcesBluetoothOn() {
        if (forcesBluetoothOn == null) {
            return false;
        }
        return forcesBluetoothOn;
    }

    public HashMap<String, String> getAppDefaults() {
        return appDefaults;
    }

    public AppConfig setForceBluetooth(boolean force){
        this.forcesBluetoothOn = force;
        return this;
    }

    @Override
    public String toString() {
        return String.format("{ forces_bluetooth_on:%1$s, app_defaults: %2$s}", forcesBluetoothOn, appDefaults);
    }
}
