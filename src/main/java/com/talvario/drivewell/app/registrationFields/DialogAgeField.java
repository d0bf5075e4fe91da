/*
 * Specialises the shared dialog-selection field for an age choice and parses the selected text
 * into the profile's ageRange.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

public class DialogAgeField extends DialogField {

    public DialogAgeField(String registerJsonTag, Context context, LinearLayout layout, LayoutInflater inflater, RegistrationHelper rH) {
        super(registerJsonTag, context, layout, inflater, rH);
    }

    @Override
    public void setTitleStyle() {
        tvTitle.setTextAppearance(context, R.style.ageDialog);
    }

    @Override
    public boolean isValid() {
        // When validation is needed, a non-empty selection is enough; this text is not trimmed, so
        // a selection of spaces counts. Otherwise the base class decides.
        return isNeedValidation ? (!TextUtils.isEmpty(tvSelection.getText().toString())) : super.isValid();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        return hideWithFacebook &&
                registrationHelper.p.ageRange != null;
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileDialogAge(p,tvSelection.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile p) {
        String selection = tvSelection.getText().toString().trim();
        try {
            // The first two characters become the number: a selection beginning "25" stores 25. A
            // selection shorter than two characters, or one whose first two characters don't
            // parse, throws; the exception is caught and printed, and ageRange keeps its earlier
            // value.
            p.ageRange = Integer.parseInt(selection.substring(0,2));
        } catch (NumberFormatException | IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }


}
