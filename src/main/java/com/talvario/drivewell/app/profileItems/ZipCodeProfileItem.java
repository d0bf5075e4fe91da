/*
 * A ZIP code row that reads and writes p.zip and stores empty input as null. The edit screen takes
 * its maximum length and input type from resources. Validation accepts only a five-digit code or
 * the ZIP+4 form, and does not require the value to have changed.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.sdk.types.Profile;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ZipCodeProfileItem extends ProfileItem {

    public ZipCodeProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
    }

    @Override
    public String getFromProfile(Profile p) {
        return p.zip;
    }

    @Override
    public void setToProfile(Profile p) {
        // Clearing the field removes the zip from the profile instead of saving an empty string.
        if (getValue().isEmpty()) {
            p.zip = null;
        } else {
            p.zip = getValue();
        }
    }

    @Override
    public void logChange() { }

    @Override
    public void setEditText(ViewGroup containerLayout, TextWatcher extraWatcher, Fragment frag, String additionalInfo) {
        super.setEditText(containerLayout, extraWatcher, frag, additionalInfo);
        // Assigned before setMaxLength, which sets it again and rebuilds the length filter with
        // the same value.
        maxLength = frag.getResources().getInteger(R.integer.zipCodeMaxLength);
        setMaxLength(maxLength);
        setInputType(frag.getResources().getInteger(R.integer.profileZipCodeInputType));
    }

    @Override
    public boolean validate(String zip) {
        if (TextUtils.isEmpty(zip)) {
            // Empty or null input is rejected before the pattern runs.
            return false;
        }
        // Example: "12345" and "12345-6789" match, while "1234", "123456" and "12345-67" do not.
        Pattern p = Pattern.compile("^\\d{5}(-\\d{4})?$");
        Matcher m = p.matcher(zip);
        return m.matches();
    }

    public ZipCodeProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<ZipCodeProfileItem> CREATOR = new Parcelable.Creator<ZipCodeProfileItem>() {
        @Override
        public ZipCodeProfileItem createFromParcel(Parcel in) {
            return new ZipCodeProfileItem(in);
        }

        @Override
        public ZipCodeProfileItem[] newArray(int size) {
            return new ZipCodeProfileItem[size];
        }
    };
}
