/*
 * Specialises the shared dialog-selection field for a drive-for-work choice, turning the selected
 * text into a Yes/No groupId and a policy value taken from a parallel resource array.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

public class DialogDriveForWorkField extends DialogField {
    /**
     * Values matched by position to the displayed choices in dialogValues; they are loaded once in
     * the constructor.
     */
    private String[] values;

    public DialogDriveForWorkField(String registerJsonTag, Context context, LinearLayout layout, LayoutInflater inflater, RegistrationHelper rH) {
        super(registerJsonTag, context, layout, inflater, rH);

        values = context.getResources().getStringArray(R.array.drive_for_work_sent_value);
    }

    @Override
    public void setTitleStyle() {
        tvTitle.setTextAppearance(context, R.style.driveForWorkDialog);
    }

    @Override
    public boolean isValid() {
        return isNeedValidation ? (!TextUtils.isEmpty(tvSelection.getText().toString().trim())) : super.isValid();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        return hideWithFacebook &&
                registrationHelper.p.groupId != null;
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileDialogDriveForWork(p,tvSelection.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile p) {
        String selection = tvSelection.getText().toString().trim();
        // The first choice maps to "No", and every other selection, including an empty or
        // unmatched one, maps to "Yes".
        if (selection.equals(dialogValues[0])) {
            p.groupId = "No";
        } else {
            p.groupId = "Yes";
        }

        int index = -1;
        // Finds the position of the selection: with the selection equal to dialogValues[2] and
        // three values, policyNumber becomes values[2]. If there is no match, or if values is
        // shorter, policyNumber is left as it was.
        for (int i=0; i<dialogValues.length; i++) {
            if (selection.equals(dialogValues[i])) {
                index = i;
                break;
            }
        }
        if (index != -1 && values != null && index < values.length) {
            p.policyNumber = values[index];
        }
    }

}
