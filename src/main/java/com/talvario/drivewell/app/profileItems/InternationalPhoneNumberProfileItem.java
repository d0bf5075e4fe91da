/*
 * A mobile-number profile row that, on the edit screen, swaps the base text row for an
 * InputPhoneNumberView with a country code picker. set copies the profile's mobile into that view,
 * or into the read-only value label. getValue and setToProfile read it back without the plus sign.
 * Tapping the country control sets isEditCountryMode and starts the picker activity for a result.
 * The next call to set then takes the country branch and clears the flag. The item also watches
 * its own edit text so that the hint shows only while the field is empty.
 */
package com.talvario.drivewell.app.profileItems;

import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.widgets.input_phone_number.CountryPickerActivity;
import com.talvario.drivewell.widgets.input_phone_number.InputPhoneNumberView;
import com.talvario.sdk.CLog;
import com.talvario.sdk.types.Profile;
import com.google.i18n.phonenumbers.NumberParseException;

public class InternationalPhoneNumberProfileItem extends ProfileItem implements InputPhoneNumberView.InputPhoneNumberListener, TextWatcher {

    public static final String TAG = "InternationalPhoneNumber";

    InputPhoneNumberView inputPhoneNumberView;
    protected Fragment frag;
    /**
     * True from selectCountryClicked until the next set call, which then uses
     * setPhoneNumberAfterSelectingCode instead of setPhoneNumber.
     */
    private boolean isEditCountryMode = false;


    public InternationalPhoneNumberProfileItem(Fragment frag, int headerId, int hintId, boolean editable, String additionalInfo, ViewGroup containerLayout, TextWatcher extraWatcher, DwApp activity) {
        super(frag, headerId, hintId, editable, additionalInfo, containerLayout, extraWatcher, activity);
        this.frag = frag;
        // Starts false because the base constructor has already built the read-only row, so set
        // writes into profileValue until setEditText runs.
        isEditScreen = false;
    }

    /**
     * Does not call super, so the base row, its length filter, hint and read-only input type are
     * not applied; editText is instead taken from the phone view so the base update and getValue
     * paths still have a field.
     */
    @Override
    public void setEditText(ViewGroup containerLayout, TextWatcher extraWatcher, Fragment frag, String additionalInfo) {
        this.frag = frag;
        isEditScreen = true;
        LayoutInflater layoutInflater = frag.getActivity().getLayoutInflater();
        View fragmentProfileLayout = layoutInflater.inflate(R.layout.fragment_profile_international_phone_number, containerLayout, false);
        containerLayout.addView(fragmentProfileLayout);
        itemDivider = layoutInflater.inflate(R.layout.item_divider, containerLayout, true);

        inputPhoneNumberView = fragmentProfileLayout.findViewById(R.id.view_input_phone);

        // The view starts on the country from resources before any number is loaded.
        String country = frag.getResources().getString(R.string.default_country_iso);
        inputPhoneNumberView.setCountry(country);
        inputPhoneNumberView.showCountryIso(false);
        inputPhoneNumberView.showCountryCodeDropDown(mActivity.getResources().getBoolean(R.bool.shouldShowCountryCodeDropDown));

        inputPhoneNumberView.setListener(this);
        editText = inputPhoneNumberView.getPhoneNumberEditText();
        editText.addTextChangedListener(extraWatcher);
        // This item's onTextChanged runs after the extra watcher and clears or restores the hint.
        editText.addTextChangedListener(this);

        final ViewGroup row = (ViewGroup) fragmentProfileLayout.findViewById(R.id.profile_row);
        final TextView headerView = (TextView) fragmentProfileLayout.findViewById(R.id.profileRowHeader);
        headerView.setText(getHeaderResourceId());
        headerView.setTypeface(headerView.getTypeface(), Typeface.BOLD);
        additionalInfoText = fragmentProfileLayout.findViewById(R.id.profileAddInfo);
        if (additionalInfo != null)
            additionalInfoText.setText(additionalInfo);
        else
            additionalInfoText.setVisibility(View.GONE);
    }

    @Override
    public void set(Profile p) {
        if (isEditCountryMode) {
            try {
                // getFromProfile truncates p.mobile in place to maxLength before the number is
                // handed to the view, so originalValue and the view see the same text.
                originalValue = getFromProfile(p);
                inputPhoneNumberView.setPhoneNumberAfterSelectingCode(p.mobile);
            } catch (NumberParseException ex) {
                CLog.e(TAG, ex.getMessage());
            }
            isEditCountryMode = false;
        } else {
            String mobileNumber = p.mobile;
            // A null mobile leaves the view and originalValue as they were; unlike the base set,
            // changed is not reset here.
            if (mobileNumber == null)
                return;
            try {
                if (isEditScreen) {
                    inputPhoneNumberView.setPhoneNumber(p.mobile);
                } else {
                   profileValue.setText(p.mobile);
                }
            } catch (Exception ex) {
                CLog.e(TAG, ex.getMessage());
            }
        }
    }

    @Override
    public String getValue() {
        // This is what the base update compares against originalValue to decide changed.
        return inputPhoneNumberView.getPhoneNumberWithoutPlus();
    }

    @Override
    public void setToProfile(Profile p) {
        p.mobile = inputPhoneNumberView.getPhoneNumberWithoutPlus();
    }

    @Override
    public String getFromProfile(Profile p) {
        String phoneNumber = p.mobile;
        if (phoneNumber == null) {
            return null;
        }
        // Example: with the default maxLength of 50, a 60-character mobile is cut to its first 50
        // characters, and that is written back into the profile.
        if (phoneNumber.length() > maxLength) {
            p.mobile = p.mobile.substring(0, maxLength);
        }
        return p.mobile;
    }

    @Override
    public void logChange() { }

    @Override
    public boolean validate(String value) {
        // Ignores the passed value and delegates entirely to the view's own check.
        return inputPhoneNumberView.simpleValidate();
    }

    @Override
    public void selectCountryClicked() {
        // Set before launching so the set call that follows the pick re-applies the number for the
        // new country code.
        isEditCountryMode = true;
        // Passes the current country so the picker can start from it; 100 is the request code for
        // the result.
        frag.startActivityForResult(CountryPickerActivity.getIntent(frag.requireContext(), inputPhoneNumberView.getCountry()),
                100);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An empty hint while text is present; mobile_hint again once the field is cleared.
        if (!TextUtils.isEmpty(s))
            editText.setHint("");
        else
            editText.setHint(frag.getResources().getString(R.string.mobile_hint));
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Built with no fragment or container, so the base setup inflates nothing and frag stays null.
     */
    public InternationalPhoneNumberProfileItem(Parcel in) {
        super(in);
    }

    public static final Parcelable.Creator<InternationalPhoneNumberProfileItem> CREATOR = new Parcelable.Creator<InternationalPhoneNumberProfileItem>() {
        @Override
        public InternationalPhoneNumberProfileItem createFromParcel(Parcel in) {
            return new InternationalPhoneNumberProfileItem(in);
        }

        @Override
        public InternationalPhoneNumberProfileItem[] newArray(int size) {
            return new InternationalPhoneNumberProfileItem[size];
        }
    };
}
