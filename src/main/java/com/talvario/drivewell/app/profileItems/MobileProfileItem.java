/*
 * A plain-text mobile-number row built on the base ProfileItem row. The edit screen applies a
 * minimum length, a maximum length and an input type, all taken from resources. When displayed, a
 * number can be prettified as US/Canadian depending on a resource flag. On save, the trimmed input
 * is normalized through SMSUtils.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.sdk.types.Profile;

public class MobileProfileItem extends ProfileItem {


    /**
     * A separate field from ProfileItem.isEditScreen; the base setEditText sets the base one and
     * this class sets its own.
     */
    protected Boolean isEditScreen;

    public MobileProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
        isEditScreen = false;
    }

    @Override
    public void setEditText(ViewGroup containerLayout, TextWatcher extraWatcher, Fragment frag, String additionalInfo) {
        super.setEditText(containerLayout, extraWatcher, frag, additionalInfo);
        fragment = frag;
        isEditScreen = true;
        minLength = frag.getResources().getInteger(R.integer.mobileMinLength);
        // The base setEditText sets TYPE_NULL for non-editable items, so only editable rows get
        // the mobile input type.
        if (editText.getInputType() != InputType.TYPE_NULL) {
            setInputType(frag.getResources().getInteger(R.integer.profileMobileInputType));
        }
        // Replaces the base filter of maxLength with the resource limit; the maxLength field
        // itself is unchanged, so getFromProfile and validate still use it.
        editText.setFilters(new InputFilter[] {new InputFilter.LengthFilter(frag.getResources().getInteger(R.integer.mobileMaxLength))});
    }

    @Override
    public void set(Profile p) {
        // super.set records the truncated raw number as originalValue; the text written below may
        // be the prettified form instead.
        super.set(p);
        String number;
        if (fragment.getResources().getBoolean(R.bool.prettifyUSCanadianNumberInProfile)) {
            number = SMSUtils.prettifyUSCanadianNumber(p.mobile);
        } else {
            number = p.mobile;
        }
            if (!isEditScreen) {
              profileValue.setText(number);
            } else {
               editText.setText(number);
            }
    }


    @Override
    public void setToProfile(Profile p) {
        // Trimmed first so surrounding spaces do not reach the formatter.
        p.mobile = SMSUtils.formatInputToUSCanadianNumber(getValue().trim());
    }


    @Override
    public String getFromProfile(Profile p) {
        String phoneNumber = p.mobile;
        if (phoneNumber == null) {
            return null;
        }
        // Truncates the stored profile value in place, for example a 60-character mobile to 50
        // with the default maxLength.
        if (phoneNumber.length() > maxLength) {
            p.mobile = p.mobile.substring(0, maxLength);
        }
        return p.mobile;
    }

    @Override
    public void logChange() { }

    public MobileProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<MobileProfileItem> CREATOR = new Parcelable.Creator<MobileProfileItem>() {
        @Override
        public MobileProfileItem createFromParcel(Parcel in) {
            return new MobileProfileItem(in);
        }

        @Override
        public MobileProfileItem[] newArray(int size) {
            return new MobileProfileItem[size];
        }
    };
}
