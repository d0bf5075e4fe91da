/*
 * Edits Profile.groupId through a ProfileItem row. getFromProfile fills the row, setToProfile
 * copies the row's text back, and logChange does nothing. CREATOR rebuilds the item through the
 * Parcel constructor.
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
 * The group ID the user registered with; empty input clears it.
 */
public class GroupIdProfileItem extends ProfileItem {

    public GroupIdProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.groupId;
    }

    @Override
    public void setToProfile(Profile p) {
        // Example: "abc" is stored as "abc", while clearing the row removes a group ID that was
        // set before.
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.groupId = null;
        } else {
            p.groupId = getValue();
        }
    }

    @Override
    public void logChange() { }

    public GroupIdProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android reads this CREATOR field to recreate the item from a Parcel.
     */
    public static final Parcelable.Creator<GroupIdProfileItem> CREATOR = new Parcelable.Creator<GroupIdProfileItem>() {
        @Override
        public GroupIdProfileItem createFromParcel(Parcel in) {
            return new GroupIdProfileItem(in);
        }

        @Override
        public GroupIdProfileItem[] newArray(int size) {
            return new GroupIdProfileItem[size];
        }
    };
}
