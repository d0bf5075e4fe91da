/*
 * Holds one location fix attached to an impact, read from JSON by Gson under short serialized
 * names and passed between components as a Parcelable. The Parcel constructor and writeToParcel
 * must handle the six fields in the same order. Only latitude and longitude have getters.
 */
package com.talvario.drivewell.api.impact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ImpactLocation implements Parcelable {

    /**
     * Kept as the raw string from the JSON; nothing here parses it.
     */
    @SerializedName("datetime")
    private String dateTime;

    /**
     * Stored as float, so coordinates from the JSON are held at single precision.
     */
    @SerializedName("lat")
    private float latitude;

    @SerializedName("lon")
    private float longitude;

    @SerializedName("alt")
    private float altitude;

    @SerializedName("accy")
    private float accuracy;

    @SerializedName("hdg")
    private float heading;

    public ImpactLocation(String dateTime, float latitude, float longitude, float altitude, float accuracy, float heading) {
        this.dateTime = dateTime;
        this.latitude = latitude;
        this.longitude = longitude;
        this.altitude = altitude;
        this.accuracy = accuracy;
        this.heading = heading;
    }

    /**
     * Reads in exactly the order writeToParcel writes: the string first, then latitude, longitude,
     * altitude, accuracy and heading as floats.
     */
    public ImpactLocation(Parcel in) {
        dateTime = in.readString();
        latitude = in.readFloat();
        longitude = in.readFloat();
        altitude = in.readFloat();
        accuracy = in.readFloat();
        heading = in.readFloat();
    }

    public float getLatitude() {
        return latitude;
    }

    public float getLongitude() {
        return longitude;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The string must come first to match the Parcel constructor; swapping any two float
        // writes would silently exchange those values on read.
        dest.writeString(dateTime);
        dest.writeFloat(latitude);
        dest.writeFloat(longitude);
        dest.writeFloat(altitude);
        dest.writeFloat(accuracy);
        dest.writeFloat(heading);
    }

    public static final Creator<ImpactLocation> CREATOR = new Creator<ImpactLocation>() {
        @Override
        public ImpactLocation createFromParcel(Parcel in) {
            return new ImpactLocation(in);
        }

        @Override
        public ImpactLocation[] newArray(int size) {
            return new ImpactLocation[size];
        }
    };
}
