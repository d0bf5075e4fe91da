/*
 * Binds one profile row to the Profile's namePrimary string. getFromProfile supplies the shown
 * value, and setToProfile writes the input back with an empty value mapped to null. Both
 * constructors set minLength to 1, and the Parcel constructor with CREATOR rebuilds the item from
 * a Parcel.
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
 * The primary name field of programmes that name users differently; it may not be left empty.
 */
public class NamePrimaryProfileItem extends ProfileItem {

    public NamePrimaryProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
        // This is assigned after super returns, so it replaces whatever value the base constructor
        // left in minLength.
        minLength = 1;
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.namePrimary;
    }

    @Override
    public void setToProfile(Profile p) {
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.namePrimary = null;
        } else {
            p.namePrimary = getValue();
        }
    }

    @Override
    public void logChange() { }

    public NamePrimaryProfileItem(Parcel in) {
        super(in);
        // Repeated here because this path does not run the other constructor, so a rebuilt item
        // keeps the minimum of 1.
        minLength = 1;
    }

    /**
     * Android finds this static field by the name CREATOR, and each createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<NamePrimaryProfileItem> CREATOR = new Parcelable.Creator<NamePrimaryProfileItem>() {
        @Override
        public NamePrimaryProfileItem createFromParcel(Parcel in) {
            return new NamePrimaryProfileItem(in);
        }

        @Override
        public NamePrimaryProfileItem[] newArray(int size) {
            return new NamePrimaryProfileItem[size];
        }
    };
}
