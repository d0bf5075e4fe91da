/*
 * Edits Profile.opaqueUserId through a ProfileItem row. getFromProfile fills the row from it, and
 * setToProfile writes the row back, turning empty text into null. logChange has an empty body, and
 * the two constructors only forward to ProfileItem; CREATOR uses the Parcel one.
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
 * The programme's own ID of the user; empty input clears it.
 */
public class IDProfileItem extends ProfileItem {

    public IDProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.opaqueUserId;
    }

    @Override
    public void setToProfile(Profile p) {
        // Example: text "abc" is stored unchanged, while an empty row sets opaqueUserId to null
        // and drops any earlier value.
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.opaqueUserId = null;
        } else {
            p.opaqueUserId = getValue();
        }
    }

    @Override
    public void logChange() { }

    public IDProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Looked up by Android under this exact name to rebuild the item from a Parcel.
     */
    public static final Parcelable.Creator<IDProfileItem> CREATOR = new Parcelable.Creator<IDProfileItem>() {
        @Override
        public IDProfileItem createFromParcel(Parcel in) {
            return new IDProfileItem(in);
        }

        @Override
        public IDProfileItem[] newArray(int size) {
            return new IDProfileItem[size];
        }
    };
}
