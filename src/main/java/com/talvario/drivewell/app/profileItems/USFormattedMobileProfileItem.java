/*
 * A mobile-number row limited to US/Canadian numbers. On editing, the stored number is shown with
 * or without its leading country code 1, depending on a resource flag. getValue normalizes input
 * that passes SMSUtils validation and otherwise strips separators from it. setToProfile keeps an
 * existing valid number when the new input is invalid. Validation is only
 * SMSUtils.isValidUSCanadianNumber, recomputed each time isValid is called.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.telephony.PhoneNumberUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;

public class USFormattedMobileProfileItem extends ProfileItem {

    public static final String TAG = "USFormattedMobile";

    /**
     * Its own flag, separate from the base isEditScreen, switched on by setEditText.
     */
    protected Boolean isEditTextScreen;
    protected Fragment frag;
    private TextWatcher watcher;

    public USFormattedMobileProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
        this.frag = frag;
        isEditTextScreen = false;
    }

    @Override
    public void setEditText(ViewGroup containerLayout, TextWatcher extraWatcher, Fragment frag, String additionalInfo) {
        super.setEditText(containerLayout, extraWatcher, frag, additionalInfo);
        this.frag = frag;
        isEditTextScreen = true;
        setInputType(frag.getResources().getInteger(R.integer.profileMobileInputType));
        // Created here but attached only by set, after the loaded text has been written.
        watcher = new PhoneNumberFormattingTextWatcher();
        editText.addTextChangedListener(extraWatcher);
    }

    @Override
    public void set(Profile p) {
        // Bypasses the base set, so originalValue is stored as-is and may be null when the profile
        // has no mobile.
        setChanged(false);
        setOriginalValue(p.mobile);
        if (p.mobile != null) {
            if (isEditTextScreen) {
                // Detached while text is written so the formatter does not act on loaded text;
                // removing it first also keeps repeated set calls from attaching it twice.
                editText.removeTextChangedListener(watcher);
                if (frag.getResources().getBoolean(R.bool.editMobileWithCountryCode)) {
                    editText.setText(p.mobile);
                } else {
                    showWithoutCountryCode(p);
                }
                editText.addTextChangedListener(watcher);
            } else {
                // Drops a leading country code before prettifying.
                String number = p.mobile.length() > 10 && p.mobile.startsWith("1") ? p.mobile.substring(1) : p.mobile;
                profileValue.setText(SMSUtils.prettifyUSCanadianNumber(number));
            }
        }
    }

    private void showWithoutCountryCode(Profile p) {
        // Example: "15551234567" has 11 characters and starts with 1, so "5551234567" is
        // prettified; a 10-character number starting with 1 is shown unchanged.
        if (p.mobile.length() > 10 && p.mobile.startsWith("1")) {
            String value = SMSUtils.prettifyUSCanadianNumber(p.mobile.substring(1));
            editText.setText(value);
        } else {
            editText.setText(p.mobile);
        }
    }

    @Override
    public String getValue() {
        String currentNumber = editText.getText().toString();
        // Valid input is converted to the SMSUtils storage form; anything else only loses
        // separators such as spaces and dashes.
        if (SMSUtils.isValidUSCanadianNumber(currentNumber)) {
            return SMSUtils.formatInputToUSCanadianNumber(currentNumber);
        }
        return PhoneNumberUtils.stripSeparators(currentNumber);
    }

    @Override
    public void setToProfile(Profile p) {
        String existingNumber = p.mobile;
        String newNumber = getValue();

        // Three cases: valid new input always replaces the number; invalid input never replaces a
        // valid existing one; otherwise the input is stored as typed.
        if (SMSUtils.isValidUSCanadianNumber(newNumber)) {
            CLog.v(TAG, "Updating user mobile number with valid US/Canadian number from input");
            p.mobile = newNumber;
        } else if (SMSUtils.isValidUSCanadianNumber(existingNumber)) {
            CLog.v(TAG, "Ignoring invalid user input for mobile number to avoid overwriting existing valid number");
        } else {
            CLog.v(TAG, "Updating non-US/Canadian mobile number with non-US/Canadian mobile number from input");
            p.mobile = newNumber;
        }
    }

    @Override
    public boolean validate(String value) {
        return validatePhoneNumber(value);
    }

    @Override
    public boolean isValid() {
        // Recomputed from the current text rather than read from the cached valid field.
        return validate(getValue());
    }

    @Override
    public void logChange() {

    }

    @Override
    public String getFromProfile(Profile p) {
        return p.mobile;
    }

    public boolean validatePhoneNumber(String phoneNumber) {
        return SMSUtils.isValidUSCanadianNumber(phoneNumber);
    }

    public USFormattedMobileProfileItem(Parcel in) {
        super(in);
        // The parcel path never sees setEditText, so set will write to the summary label.
        isEditTextScreen = false;
    }

    public static final Parcelable.Creator<USFormattedMobileProfileItem> CREATOR = new Parcelable.Creator<USFormattedMobileProfileItem>() {
        @Override
        public USFormattedMobileProfileItem createFromParcel(Parcel in) {
            return new USFormattedMobileProfileItem(in);
        }

        @Override
        public USFormattedMobileProfileItem[] newArray(int size) {
            return new USFormattedMobileProfileItem[size];
        }
    };
}
