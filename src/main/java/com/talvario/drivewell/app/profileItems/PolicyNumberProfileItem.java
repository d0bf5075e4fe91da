/*
 * Binds one profile row to the Profile's policyNumber string. getFromProfile gives the shown
 * value, and setToProfile writes the input back with an empty value mapped to null. This class
 * sets no minLength, so clearing the row clears the policy number. The Parcel constructor and
 * CREATOR rebuild the item from a Parcel, and logChange does nothing.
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
 * The insurance policy number; empty input clears it.
 */
public class PolicyNumberProfileItem extends ProfileItem {

    public PolicyNumberProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.policyNumber;
    }

    @Override
    public void setToProfile(Profile p) {
        // For example, "" stores null, while "A-1234" is stored unchanged.
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.policyNumber = null;
        } else {
            p.policyNumber = getValue();
        }
    }

    @Override
    public void logChange() { }

    public PolicyNumberProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android finds this static field by the name CREATOR, and each createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<PolicyNumberProfileItem> CREATOR = new Parcelable.Creator<PolicyNumberProfileItem>() {
        @Override
        public PolicyNumberProfileItem createFromParcel(Parcel in) {
            return new PolicyNumberProfileItem(in);
        }

        @Override
        public PolicyNumberProfileItem[] newArray(int size) {
            return new PolicyNumberProfileItem[size];
        }
    };
}
