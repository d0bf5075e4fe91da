/*
 * Binds one profile row to the Profile's groupId string. getFromProfile supplies the value to
 * show, and setToProfile writes the current input back, mapping an empty value to null. The Parcel
 * constructor and CREATOR let the item be rebuilt from a Parcel, and logChange does nothing for
 * this field.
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
 * The local chapter, stored as the profile's group ID; empty input clears it.
 */
public class LocalChapterProfileItem extends ProfileItem {

    public LocalChapterProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.groupId;
    }

    @Override
    public void setToProfile(Profile p) {
        // For example, an empty value clears groupId to null, while "North" is stored unchanged.
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.groupId = null;
        } else {
            p.groupId = getValue();
        }
    }

    @Override
    public void logChange() { }

    public LocalChapterProfileItem(Parcel in) {
        super(in);
    }

    /**
     * Android finds this static field by the name CREATOR when it rebuilds the item, and each
     * createFromParcel goes through the Parcel constructor.
     */
    public static final Parcelable.Creator<LocalChapterProfileItem> CREATOR = new Parcelable.Creator<LocalChapterProfileItem>() {
        @Override
        public LocalChapterProfileItem createFromParcel(Parcel in) {
            return new LocalChapterProfileItem(in);
        }

        @Override
        public LocalChapterProfileItem[] newArray(int size) {
            return new LocalChapterProfileItem[size];
        }
    };
}
