/*
 * Edits the first name through a ProfileItem row. getFromProfile loads Profile.firstName into the
 * row, and setToProfile writes the row's text back. Both constructors set minLength to 1 after
 * calling ProfileItem, and CREATOR rebuilds the item through the Parcel one.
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
 * The user's first name; it may not be left empty.
 */
public class FirstNameProfileItem extends ProfileItem {

    public FirstNameProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
        // Set in both constructors, because the Parcel constructor does not pass through this one.
        minLength = 1;
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.firstName;
    }

    @Override
    public void setToProfile(Profile p) {
        // Example: "Ann" is stored as "Ann". An empty row takes the null branch, since
        // setToProfile does not check minLength itself.
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.firstName = null;
        } else {
            p.firstName = getValue();
        }
    }

    @Override
    public void logChange() { }

    public FirstNameProfileItem(Parcel in) {
        super(in);
        minLength = 1;
    }

    public static final Parcelable.Creator<FirstNameProfileItem> CREATOR = new Parcelable.Creator<FirstNameProfileItem>() {
        @Override
        public FirstNameProfileItem createFromParcel(Parcel in) {
            return new FirstNameProfileItem(in);
        }

        @Override
        public FirstNameProfileItem[] newArray(int size) {
            return new FirstNameProfileItem[size];
        }
    };
}
