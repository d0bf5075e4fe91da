/*
 * Holds one impact record as read from JSON through the Gson serialized names, and moves it
 * between Android components as a Parcelable. The Parcel constructor and writeToParcel must handle
 * the fields in the same order, with the nullable verified flag packed into one byte. The crash
 * time stays a raw string until getTimeStampAsDateTime parses it with Joda-Time. Equality and
 * hashing use only the id.
 */
package com.talvario.drivewell.api.impact;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.joda.time.DateTime;

public class Impact implements Parcelable {

    @SerializedName("id")
    private long id;

    @SerializedName("user_id")
    private long userId;

    @SerializedName("intensity")
    private int intensity;

    /**
     * Kept as the raw JSON string; getTimeStampAsDateTime parses it on each call.
     */
    @SerializedName("crash_datetime")
    private String dateTime;

    @SerializedName("crash_location")
    private ImpactLocation location;

    /**
     * Boxed so a missing or null JSON value stays null, a third state that the byte encoding in
     * writeToParcel keeps.
     */
    @SerializedName("cmt_verified")
    private Boolean verified;

    @SerializedName("cmt_verified_datetime")
    private String verifiedDateTime;

    @SerializedName("device_id")
    private String deviceId;

    public Impact(long id, long userId, int intensity, String dateTime, ImpactLocation location, Boolean verified, String verifiedDateTime, String deviceId) {
        this.id = id;
        this.userId = userId;
        this.intensity = intensity;
        this.dateTime = dateTime;
        this.location = location;
        this.verified = verified;
        this.verifiedDateTime = verifiedDateTime;
        this.deviceId = deviceId;
    }

    /**
     * Reads in exactly the order writeToParcel writes, so a field added or moved in one method
     * must be changed in the other too, or every later field is misread.
     */
    public Impact(Parcel in) {
        id = in.readLong();
        userId = in.readLong();
        intensity = in.readInt();
        dateTime = in.readString();
        location = in.readParcelable(ImpactLocation.class.getClassLoader());
        byte verifiedVal = in.readByte();
        // Undoes the byte code from writeToParcel: 0 gives null, 1 gives true, and 2 (any other
        // value) gives false.
        verified = verifiedVal == 0 ? null : verifiedVal == 1;
        verifiedDateTime = in.readString();
        deviceId = in.readString();
    }

    public int getIntensity() {
        return intensity;
    }

    public String getDateTime() {
        return dateTime;
    }

    /**
     * Any exception thrown while parsing is swallowed and gives null, so callers must check for
     * null rather than catch.
     */
    public DateTime getTimeStampAsDateTime() {
        DateTime timestamp = null;
        try {
            timestamp = DateTime.parse(dateTime);
        } catch (Exception e) {
            return null;
        }
        return timestamp;
    }

    public long getId() {
        return id;
    }

    public ImpactLocation getLocation() {
        return location;
    }

    public Boolean getVerified() {
        return verified;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        Impact impact = (Impact) obj;
        // Only the id is compared, so two impacts with id 7 but intensities 3 and 9 are equal.
        return id == impact.id;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field as equals, so equal impacts share a hash code in sets and
        // maps.
        return Objects.hash(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeLong(userId);
        dest.writeInt(intensity);
        dest.writeString(dateTime);
        // The location is nested through its own Parcelable code; a null location is written as
        // null and read back as null.
        dest.writeParcelable(location, flags);
        // Encodes the three states of verified as a byte: null to 0, true to 1, false to 2.
        dest.writeByte(verified == null ? 0 : verified ? (byte) 1 : 2);
        dest.writeString(verifiedDateTime);
        dest.writeString(deviceId);
    }

    public static final Creator<Impact> CREATOR = new Creator<Impact>() {
        @Override
        public Impact createFromParcel(Parcel in) {
            return new Impact(in);
        }

        @Override
        public Impact[] newArray(int size) {
            return new Impact[size];
        }
    };
}
