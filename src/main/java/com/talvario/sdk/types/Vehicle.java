/*
 * A user's vehicle record with public fields that Gson fills from JSON and writes back to JSON.
 * Parcelling does not write fields one by one. writeToParcel turns the whole object into a JSON
 * string with the SDK's shared Gson, and CREATOR parses that string back. Both sides therefore
 * stay in step when fields are added, with dates and time zones going through the same adapters as
 * server traffic.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.util.GsonHelper;

import java.util.Date;

/**
 * A vehicle of the user, as the server keeps it. JSON names are the field names; it travels
 * between screens as a parcel holding its JSON.
 */
public class Vehicle implements Parcelable {
    public long shortVehicleId;
    public String vehicleId;
    public String registration;
    public String vin;
    public String make;
    public String model;
    public String nickname;
    public float odometerKm;
    public VehicleType vehicleType;
    public boolean active;
    public long primaryDriverShortUserId;
    public int tripCount;
    public String tagMacAddress;
    public String policyNumber;
    public Date startRecordingDate;
    public Date expirationDate;
    public boolean tagLinked;
    public String color;
    public String year;
    public String photoUrl;

    /**
     * Leaves every field at its default (0, false or null) until it is set.
     */
    public Vehicle() {
    }

    /**
     * Sets every field straight from the arguments without checking or copying anything, so the
     * Date objects passed in stay shared with the caller.
     */
    public Vehicle(long shortVehicleId, String vehicleId, String registration, String vin, String make, String model,
                   String nickname, float odometerKm, VehicleType vehicleType, boolean active, long primaryDriverShortUserId,
                   int tripCount, String tagMacAddress, String policyNumber, Date startRecordingDate, Date expirationDate,
                   boolean tagLinked, String color, String year, String photoUrl) {
        this.shortVehicleId = shortVehicleId;
        this.vehicleId = vehicleId;
        this.registration = registration;
        this.vin = vin;
        this.make = make;
        this.model = model;
        this.nickname = nickname;
        this.odometerKm = odometerKm;
        this.vehicleType = vehicleType;
        this.active = active;
        this.primaryDriverShortUserId = primaryDriverShortUserId;
        this.tripCount = tripCount;
        this.tagMacAddress = tagMacAddress;
        this.policyNumber = policyNumber;
        this.startRecordingDate = startRecordingDate;
        this.expirationDate = expirationDate;
        this.tagLinked = tagLinked;
        this.color = color;
        this.year = year;
        this.photoUrl = photoUrl;
    }

    @Override
    public String toString() {
        // Lists only identifying fields and leaves out vin, policyNumber, the dates and the rest.
        return "Vehicle{shortVehicleId=" + shortVehicleId + ", vehicleId=" + vehicleId + ", nickname=" + nickname
                + ", make=" + make + ", model=" + model + ", registration=" + registration + ", tagMacAddress=" + tagMacAddress + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is not used, and this single JSON string is the only thing createFromParcel reads
        // back.
        dest.writeString(GsonHelper.getGson().toJson(this, Vehicle.class));
    }

    public static final Creator<Vehicle> CREATOR = new Creator<Vehicle>() {
        @Override
        public Vehicle createFromParcel(Parcel in) {
            // Reads the one string written by writeToParcel and parses it with the same Gson.
            return GsonHelper.getGson().fromJson(in.readString(), Vehicle.class);
        }

        @Override
        public Vehicle[] newArray(int size) {
            return new Vehicle[size];
        }
    };
}
