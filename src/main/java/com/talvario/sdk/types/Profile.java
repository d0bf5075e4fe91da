/*
 * Holds the user's full profile as mutable fields on top of CoreProfile. It moves between
 * components as a parcel holding its Gson JSON. Every added field is a reference type, so unset
 * values stay null, which lets ProfileSerializer leave them out of update bodies.
 */
package com.talvario.sdk.types;

import android.os.Parcel;
import android.os.Parcelable;

import com.talvario.sdk.util.GsonHelper;

import java.util.Date;

/**
 * The app's view of the user's profile: the SDK profile with the registration and account fields
 * the app shows and edits.
 */
public class Profile extends CoreProfile implements Parcelable {
    public String lastName;
    public String username;
    public String mobile;
    public String zip;
    public Date birthDate;
    public Integer ageRange;
    public String groupId;
    public String enrollmentCode;
    public String activationCode;
    public String photoUrl;
    public String opaqueUserId;
    public String zaId;
    public String facebookToken;
    public String policyNumber;
    public String policyIndex;
    public String customerKey;
    public String namePrimary;
    public String nameSecondary;
    public String driverLicense;
    public String primaryVehicleRegistration;
    public String handleSuffix;
    public Date effectiveDate;
    public Boolean sharingWithFbAutoFriends;
    public Boolean hasFacebook;
    public Boolean twScoring;
    public CustomerType customerType;

    public Profile() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the profile, including the fields declared in CoreProfile, as one JSON string
        // through the shared Gson.
        dest.writeString(GsonHelper.getGson().toJson(this, Profile.class));
    }

    public static final Creator<Profile> CREATOR = new Creator<Profile>() {
        @Override
        public Profile createFromParcel(Parcel in) {
            // Must read exactly the one string that writeToParcel wrote; a parcel laid out any
            // other way would be misparsed.
            return GsonHelper.getGson().fromJson(in.readString(), Profile.class);
        }

        @Override
        public Profile[] newArray(int size) {
            return new Profile[size];
        }
    };
}
