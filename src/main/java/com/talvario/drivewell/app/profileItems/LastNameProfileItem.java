/*
 * Edits the last name through a ProfileItem row. getFromProfile reads Profile.lastName, and
 * setToProfile writes the text back; both constructors set minLength to 1. logChange does nothing,
 * and CREATOR rebuilds the item through the Parcel constructor.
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
 * The user's last name; it may not be left empty.
 */
public class LastNameProfileItem extends ProfileItem {

    public LastNameProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
        minLength = 1;
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.lastName;
    }

    @Override
    public void setToProfile(Profile p) {
        // Example: text "Smith" is stored unchanged. An empty row goes to the null branch, since
        // setToProfile does not check minLength itself.
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.lastName = null;
        } else {
            p.lastName = getValue();
        }
    }

    @Override
    public void logChange() { }

    public LastNameProfileItem(Parcel in) {
        super(in);
        // Repeated here because restoring from a Parcel does not run the view constructor.
        minLength = 1;
    }

    public static final Parcelable.Creator<LastNameProfileItem> CREATOR = new Parcelable.Creator<LastNameProfileItem>() {
        @Override
        public LastNameProfileItem createFromParcel(Parcel in) {
            return new LastNameProfileItem(in);
        }

        @Override
        public LastNameProfileItem[] newArray(int size) {
            return new LastNameProfileItem[size];
        }
    };
}
