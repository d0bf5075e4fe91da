/*
 * Binds the profile's activation code to a ProfileItem row. getFromProfile reads it from the
 * Profile, while setToProfile and logChange have empty bodies, so a save changes nothing and logs
 * nothing. The view constructor and the Parcel constructor both hand their arguments to
 * ProfileItem, and CREATOR uses the Parcel one to rebuild the item.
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
 * Read-only: the activation code the user registered with.
 */
public class ActivationCodeProfileItem extends ProfileItem {

    public ActivationCodeProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.activationCode;
    }

    /**
     * Empty body: even when the row is built with editable true, nothing typed into it reaches the
     * Profile.
     */
    @Override
    public void setToProfile(Profile p) {
    }

    @Override
    public void logChange() { }

    public ActivationCodeProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android looks up this public static CREATOR field to rebuild items from a Parcel.
     */
    public static final Parcelable.Creator<ActivationCodeProfileItem> CREATOR = new Parcelable.Creator<ActivationCodeProfileItem>() {
        @Override
        public ActivationCodeProfileItem createFromParcel(Parcel in) {
            return new ActivationCodeProfileItem(in);
        }

        @Override
        public ActivationCodeProfileItem[] newArray(int size) {
            return new ActivationCodeProfileItem[size];
        }
    };
}
