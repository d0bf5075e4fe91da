/*
 * Specialises the shared dialog-selection field for military status and stores the trimmed
 * selection directly as the profile's groupId.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

public class DialogMilitaryField extends DialogField {

    public DialogMilitaryField(String registerJsonTag, Context context, LinearLayout layout, LayoutInflater inflater, RegistrationHelper rH) {
        super(registerJsonTag, context, layout, inflater, rH);
    }

    @Override
    public void setTitleStyle() {
        tvTitle.setTextAppearance(context, R.style.militaryStatusDialog);
    }

    @Override
    public boolean isValid() {
        // When validation is needed, the trimmed selection must be non-empty; otherwise the base
        // class decides.
        return isNeedValidation ? (!TextUtils.isEmpty(tvSelection.getText().toString().trim())) : super.isValid();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // Checks the same groupId that fillProfile writes, and hides the field only when hiding
        // for Facebook sign-up is also on.
        return hideWithFacebook &&
                registrationHelper.p.groupId != null;
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileDialogMilitary(p,tvSelection.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile p) {
        // The displayed text is stored after trimming, without mapping; an empty selection stores
        // an empty string.
        p.groupId = tvSelection.getText().toString().trim();
    }


}
