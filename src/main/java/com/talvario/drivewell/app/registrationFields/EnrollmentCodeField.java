/*
 * Builds the enrollment-code row of the registration form and reports what was typed into it.
 * inflateField must run first: it inflates the row into the shared parent layout, keeps its
 * EditText in et, and hooks that EditText to the helper for text changes and to notifyFocusLost
 * for blur events. Every later method reads et. Validation, the profile check and the focus notice
 * all use the trimmed text, while fillProfile copies the text as typed into
 * profile.enrollmentCode. Checks beyond emptiness are passed to the helper through isValidCustom.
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

public class EnrollmentCodeField extends RegistrationField {

    /**
     * Set by inflateField, and every reading method below dereferences it, so none of them may be
     * called before the row is inflated.
     */
    EditText et;
    ImageView iv;
    Context context;
    /**
     * Same object that the constructor passes to the superclass as registrationFragment; this
     * typed copy serves the text-change, focus and profile lookups.
     */
    RegistrationHelper registrationHelper;

    public EnrollmentCodeField(String type, Context context, LinearLayout registrationParentLayout_,
                               LayoutInflater inflater_, RegistrationHelper registrationFragment) {
        super(type, registrationParentLayout_, inflater_, registrationFragment);
        this.context = context;
        this.registrationHelper = registrationFragment;
    }

    @Override
    public void inflateField() {

        displayHeader();

        // the r type here determines the layout/design of the field
        RelativeLayout rl = (RelativeLayout) inflater.inflate(
                R.layout.field_enrollment_code, registrationParentLayout, false);

        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerEnrollmentCodeEditText);
        et.addTextChangedListener(registrationHelper);
        // Gaining focus also reaches notifyFocusLost, which ignores it, so only losing focus sends
        // anything to the helper.
        et.setOnFocusChangeListener((view, hasFocus) -> notifyFocusLost(view, hasFocus));

        // The image is shown only when the superclass supplied an icon; otherwise iv stays unset
        // and the layout's own visibility holds.
        if (icon != null) {
            iv = (ImageView) rl.findViewById(R.id.registerEnrollmentCodeImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);

        }

        lineAbove = rl.findViewById(R.id.registerEnrollmentCodeLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }

        // lineBelow is looked up only when it will be shown, so it stays unset here when
        // showLineBelow is false.
        if (showLineBelow) {
            lineBelow = rl.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

    /**
     * Static entry point that lets outside code route a focus event into the private handler.
     */
    public static void forwardFocusChange(EnrollmentCodeField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        return registrationFragment.didFillProfileEnrollmentCode(p, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        profile.enrollmentCode = et.getText().toString();
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // Hides only when the flag is set and the helper's profile already holds an enrollment
        // code, so the flag alone never hides the row.
        return hideWithFacebook && registrationHelper.p.enrollmentCode != null;
    }

    @Override
    public int getIconForFilledField() {
        int drawableResourceId = R.drawable.profile_idnumber;
        return drawableResourceId;
    }

    @Override
    public int getIconForEmptyField() {
        int drawableResourceId = R.drawable.profile_idnumber_empty;
        return drawableResourceId;
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean isValid() {
        // This check trims, so text made only of spaces fails here just as isEmpty reports it as
        // empty.
        return !(et.getText().toString().trim().equals(""));
    }

    @Override
    public boolean isEmpty() {
        // matches("") on trimmed text is true only for the empty string, so input of only spaces
        // counts as empty.
        return et.getText().toString().trim().matches("");
    }

    @Override
    public Boolean isValidCustom() {
        // Trimmed before the helper judges it, e.g. " AB12 " is checked as "AB12".
        String token = et.getText().toString().trim();
        return registrationFragment.isCustomValidRegToken(token);
    }

    @Override
    public void processFocusAutofill(RegistrationField editField, String loadedText) {

    }
}
