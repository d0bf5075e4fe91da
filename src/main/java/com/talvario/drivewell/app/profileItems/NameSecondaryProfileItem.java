/*
 * Binds one profile row to the Profile's nameSecondary string. getFromProfile gives the shown
 * value, and setToProfile writes the input back with an empty value mapped to null. Unlike the
 * primary name, this class sets no minLength, so an empty value is ordinary input that clears the
 * field. The Parcel constructor and CREATOR rebuild the item from a Parcel.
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
 * The secondary name field; empty input clears it.
 */
public class NameSecondaryProfileItem extends ProfileItem {

    public NameSecondaryProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.nameSecondary;
    }

    @Override
    public void setToProfile(Profile p) {
        // For example, "" leaves nameSecondary null, while "Lee" is stored as given.
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.nameSecondary = null;
        } else {
            p.nameSecondary = getValue();
        }
    }

    @Override
    public void logChange() { }

    public NameSecondaryProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android finds this static field by the name CREATOR, and each createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<NameSecondaryProfileItem> CREATOR = new Parcelable.Creator<NameSecondaryProfileItem>() {
        @Override
        public NameSecondaryProfileItem createFromParcel(Parcel in) {
            return new NameSecondaryProfileItem(in);
        }

        @Override
        public NameSecondaryProfileItem[] newArray(int size) {
            return new NameSecondaryProfileItem[size];
        }
    };
}
