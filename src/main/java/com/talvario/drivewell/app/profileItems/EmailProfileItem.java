/*
 * Profile field for the e-mail address, where app resources decide whether the address is
 * required. setEditText configures the text field, attaches a scrubbing watcher and computes
 * isEmailRequired through requireEmail. validate and setToProfile both use that flag, letting an
 * empty value through only when e-mail is optional.
 */
package com.talvario.drivewell.app.profileItems;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.types.LoginIdentifier;
import com.talvario.drivewell.widgets.EmailScrubbingTextWatcher;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.talvario.sdk.util.EmailUtils;

public class EmailProfileItem extends ProfileItem {
    public static final String TAG = "EmailProfileItem";
    public static final Parcelable.Creator<EmailProfileItem> CREATOR = new Parcelable.Creator<EmailProfileItem>() {
        @Override
        public EmailProfileItem createFromParcel(Parcel parcel) {
            return new EmailProfileItem(parcel);
        }

        @Override public EmailProfileItem[] newArray(int size) {
            return new EmailProfileItem[size];
        }
    };

    protected Fragment frag;
    /**
     * Defaults to true and is recomputed only in setEditText; the Parcel constructor here does not
     * restore it.
     */
    boolean isEmailRequired = true;

    public EmailProfileItem(@NonNull Parcel in) {
        super(in);
    }

    public EmailProfileItem(@NonNull Fragment fragment,
                     int titleId,
                     int hintId,
                     boolean isRequired,
                     String type,
                     ViewGroup layout,
                     TextWatcher listener,
                     DwApp application) {
        super(fragment, titleId, hintId, isRequired, type, layout, listener, application);
        frag = fragment;
    }

    /**
     * Checks run in order and the first match wins: anonymous registration makes e-mail optional,
     * the SMS-login flag forces it, a login identifier type of -1 forces it, and otherwise only an
     * SMS identifier makes it optional.
     */
    private boolean requireEmail() {
        if (frag.getResources().getBoolean(R.bool.isAnonymousRegistrationEnabled)) {
            CLog.d(TAG, "Email not required because anonymous registration is enabled");
            return false;
        }
        if (frag.getResources().getBoolean(R.bool.emailIsRequiredWithSMSlogin)) {
            return true;
        }
        int loginIdentifierTypeInt = frag.getResources().getInteger(R.integer.loginIdentifierType);

        if (loginIdentifierTypeInt == -1) {
            return true;
        } else {
            LoginIdentifier loginIdentifier = LoginIdentifier.identifierFrom(loginIdentifierTypeInt);
            if (loginIdentifier == LoginIdentifier.SMS) {
                CLog.d(TAG, "Email not required because the login identifier type is SMS");
                return false;
            } else {
                CLog.d(TAG, "Email field required");
                return true;
            }
        }
    }

    @Nullable @Override public String getFromProfile(Profile profile) {
        return profile.email;
    }

    @Override public void logChange() {
    }

    /**
     * @param layout: The editable field is inside the layout
     * @param listener: editText listener
     * @param fragment: we need fragment to get the resources
     */
    @Override
    public void setEditText(ViewGroup layout,
                            TextWatcher listener,
                            Fragment fragment,
                            String type) {
        super.setEditText(layout, listener, fragment, type);
        frag = fragment;

        // maxLength is an inherited field, read from resources here and then applied through
        // setMaxLength below.
        maxLength = fragment.getResources().getInteger(R.integer.emailMaxLength);
        isEmailRequired = requireEmail();

        editText.addTextChangedListener(new EmailScrubbingTextWatcher(editText));

        setMaxLength(maxLength);
        // The two integer resources are OR-ed together as input type flag bits.
        setInputType(fragment.getResources().getInteger(R.integer.profileTextInputType)
                             | fragment.getResources().getInteger(R.integer.profileEmailAddressInputType));
        setAdditionalMessage(fragment.getResources().getString(R.string.profile_edit_email_additional_info));
    }

    @Override public void setToProfile(Profile profile) {
        String curEmail = getValue();
        // An empty field clears the address only when e-mail is optional; an invalid address, or
        // an empty one while required, leaves profile.email unchanged.
        if (curEmail.isEmpty() && !isEmailRequired) {
            if (profile.email != null) {
                CLog.i(TAG, "User has disassociated e-mail from their account");
            }
            profile.email = null;
        }
        else if (EmailUtils.isValidEmail(curEmail)) {
            profile.email = curEmail;
            CLog.d(TAG, "User has updated their e-mail address");
        }
    }

    @Override
    public boolean validate(@NonNull String newEmail) {
        boolean isValid;
        // When e-mail is required, the value must be a valid address. When it is optional, an
        // empty string passes, but anything else must still be valid, so "abc" fails.
        if (isEmailRequired|| !(TextUtils.isEmpty(newEmail))){
            isValid = EmailUtils.isValidEmail(newEmail);
        }
        else {
            isValid = true;
        }
        setValid(isValid);
        return isValid;

}
}
