package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The kind of an event drawn on a trip's map. It travels in a parcel by name.
 */
public enum MapEventType implements Parcelable {
    UNKNOWN,
    PHONE_MOVED,
    HARD_BRAKE,
    HARD_TURN,
    HARD_ACCEL,
    SPEEDING,
    CALLING,
    TAPPING;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name());
    }

    public static final Creator<MapEventType> CREATOR = new Creator<MapEventType>() {
        @Override
        public MapEventType createFromParcel(Parcel in) {
            return MapEventType.valueOf(in.readString());
        }

        @Override
        public MapEventType[] newArray(int size) {
            return new MapEventType[size];
        }
    };
}
