/*
 * Binds one profile row to the Profile's username string. getFromProfile gives the shown value,
 * and setToProfile writes the input back with an empty value mapped to null. Both constructors set
 * minLength to 1, and the Parcel constructor with CREATOR rebuilds the item from a Parcel.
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
 * The user name shown on leaderboards; it may not be left empty.
 */
public class UsernameProfileItem extends ProfileItem {

    public UsernameProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
        // This is assigned after super returns, so it replaces whatever value the base constructor
        // left in minLength.
        minLength = 1;
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.username;
    }

    @Override
    public void setToProfile(Profile p) {
        if (getValue().isEmpty()) {
            // Stores null rather than "".
            p.username = null;
        } else {
            p.username = getValue();
        }
    }

    @Override
    public void logChange() { }

    public UsernameProfileItem(Parcel in) {
        super(in);
        // Repeated here because this path does not run the other constructor, so a rebuilt item
        // keeps the minimum of 1.
        minLength = 1;
    }

    /**
     * Android finds this static field by the name CREATOR, and each createFromParcel delegates to
     * the Parcel constructor.
     */
    public static final Parcelable.Creator<UsernameProfileItem> CREATOR = new Parcelable.Creator<UsernameProfileItem>() {
        @Override
        public UsernameProfileItem createFromParcel(Parcel in) {
            return new UsernameProfileItem(in);
        }

        @Override
        public UsernameProfileItem[] newArray(int size) {
            return new UsernameProfileItem[size];
        }
    };
}
