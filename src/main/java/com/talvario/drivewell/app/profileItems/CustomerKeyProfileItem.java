/*
 * Shows Profile.customerKey in a ProfileItem row without letting it be saved. getFromProfile reads
 * the key, while setToProfile and logChange do nothing. Both constructors only forward to
 * ProfileItem, and CREATOR rebuilds the item through the Parcel one.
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
 * Read-only: the customer key the server assigned.
 */
public class CustomerKeyProfileItem extends ProfileItem {

    public CustomerKeyProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.customerKey;
    }

    /**
     * No write-back: whatever the row holds, the Profile's customer key stays as loaded.
     */
    @Override
    public void setToProfile(Profile p) {
    }

    @Override
    public void logChange() { }

    public CustomerKeyProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Found by Android under the name CREATOR when the item is read back from a Parcel.
     */
    public static final Parcelable.Creator<CustomerKeyProfileItem> CREATOR = new Parcelable.Creator<CustomerKeyProfileItem>() {
        @Override
        public CustomerKeyProfileItem createFromParcel(Parcel in) {
            return new CustomerKeyProfileItem(in);
        }

        @Override
        public CustomerKeyProfileItem[] newArray(int size) {
            return new CustomerKeyProfileItem[size];
        }
    };
}
