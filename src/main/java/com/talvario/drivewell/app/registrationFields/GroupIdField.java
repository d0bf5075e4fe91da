/*
 * Builds the group-ID row of the registration form and reports its state. inflateField inflates
 * the row into the shared parent, binds et, and wires text changes to the helper and blur events
 * to notifyFocusLost. The other methods read et, so they need inflateField to have run. isValid
 * also updates the display: each call sets the success icon to match whether the row is empty. The
 * text as typed goes to profile.groupId, while the checks and focus notices use the trimmed text.
 */
package com.talvario.drivewell.app.registrationFields;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvario.drivewell.R;
import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

public class GroupIdField extends RegistrationField {

    EditText et;
    ImageView iv;
    Context context;
    RegistrationHelper registrationHelper;

    public GroupIdField(String type, Context context, LinearLayout registrationParentLayout_, LayoutInflater inflater_,
                        RegistrationHelper registrationFragment) {
        super(type, registrationParentLayout_, inflater_, registrationFragment);
        this.context = context;
        this.registrationHelper = registrationFragment;
    }


    @Override
    public void inflateField() {

        displayHeader();

        // the r type here determines the layout/design of the field
        RelativeLayout rl = (RelativeLayout) inflater.inflate(
                R.layout.field_groupid, registrationParentLayout, false);

        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerGroupIdEditText);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener((view, hasFocus) -> notifyFocusLost(view, hasFocus));

        if (icon != null) {
            iv = (ImageView) rl.findViewById(R.id.registerGroupIdImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);

        }
        // Starts with the validation icon hidden; it changes only once isValid calls
        // toggleSuccessIcon.
        hideValidationIcon();

        lineAbove = rl.findViewById(R.id.registerGroupIdLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);

        }

        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

    /**
     * Static entry point that routes an outside focus event into the private handler.
     */
    public static void forwardFocusChange(GroupIdField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileGroupId(p, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.groupId = et.getText().toString();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // Hides only when the flag is set and the helper's profile already has a group ID.
        return hideWithFacebook && registrationHelper.p.groupId != null;
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean isValid() {
        // Each call refreshes the icon as a side effect; e.g. "  " trims to empty, shows the
        // failure state and returns false.
        if (isEmpty())
        {
            toggleSuccessIcon(false);
            return false;
        }
        toggleSuccessIcon(true);
        return true;
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public Boolean isValidCustom()
    {
        // Returns null rather than true or false, so no custom rule is applied for this field.
        return null;
    }

    /**
     * Empty body: this row takes no autofill from other fields.
     */
    @Override
    public void processFocusAutofill(RegistrationField editField, String loadedText) {

    }
}
