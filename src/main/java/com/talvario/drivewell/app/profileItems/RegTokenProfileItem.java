/*
 * Shows the Profile's regToken in a profile row. Because setToProfile has an empty body, nothing
 * in the row is ever written back to the profile. The Parcel constructor and CREATOR rebuild the
 * item from a Parcel, and logChange does nothing.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

/**
 * Read-only: the registration code the user registered with.
 */
public class RegTokenProfileItem extends ProfileItem {

    public RegTokenProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.regToken;
    }

    /**
     * The Profile passed in is left unchanged, even when the row was built with editable set to
     * true.
     */
    @Override
    public void setToProfile(Profile p) {
    }

    @Override
    public void logChange() { }

    public RegTokenProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android finds this static field by the name CREATOR, and each createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<RegTokenProfileItem> CREATOR = new Parcelable.Creator<RegTokenProfileItem>() {
        @Override
        public RegTokenProfileItem createFromParcel(Parcel in) {
            return new RegTokenProfileItem(in);
        }

        @Override
        public RegTokenProfileItem[] newArray(int size) {
            return new RegTokenProfileItem[size];
        }
    };
}
