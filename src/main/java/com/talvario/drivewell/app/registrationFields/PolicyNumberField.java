/*
 * Wraps a single policy-number text box in the registration form. inflateField builds and attaches
 * its row, the validation methods read the trimmed text, and fillProfile copies the text into a
 * Profile. Text changes reach the shared RegistrationHelper as a text watcher, and losing focus
 * reports the trimmed value to the helper so other fields can react.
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

public class PolicyNumberField extends RegistrationField {
    Context context;
    RegistrationHelper registrationHelper;

    EditText et;
    ImageView iv;

    public PolicyNumberField(String tag, Context context, LinearLayout registrationParentLayout, LayoutInflater inflater, RegistrationHelper registrationFlowHelper) {
        super(tag, registrationParentLayout, inflater, registrationFlowHelper);

        this.context = context;
        registrationHelper = registrationFlowHelper;
    }

    @Override
    public void inflateField() {
        displayHeader();

        // Inflating with attachToRoot false keeps the parent's layout params without attaching, so
        // the row is added explicitly here, after displayHeader runs and before displayFooter.
        RelativeLayout tokenEditText = (RelativeLayout) inflater.inflate(R.layout.field_policy_number, registrationParentLayout, false);
        registrationParentLayout.addView(tokenEditText);

        et = (EditText) tokenEditText.findViewById(R.id.registerPolicyNumberEditText);
        et.addTextChangedListener(registrationHelper);
        // Focus changes go through a listener built with this field and selector 1 rather than an
        // inner class.
        et.setOnFocusChangeListener(new EnrollmentCodePolicyFocusListener(this, 1));

        if (icon != null) {
            iv = (ImageView) tokenEditText.findViewById(R.id.registerPolicyNumberImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        hideValidationIcon();

        // show line above if necessary
        lineAbove = (View) tokenEditText.findViewById(R.id.registerPolicyNumberLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }

        // show line below if necessary
        if (showLineBelow) {
            lineBelow = (View) tokenEditText.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

    @Override
    public void fillProfile(Profile profile) {
        // Stores the untrimmed text, while didFillProfile and isEmpty work on the trimmed text.
        profile.policyNumber = et.getText().toString();
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfilePolicyNumber(profile, et.getText().toString().trim());
    }

    @Override
    public boolean isEmpty() {
        // matches("") is true only for an empty string, so text made only of spaces counts as
        // empty after the trim.
        return et.getText().toString().trim().matches("");
    }

    @Override
    public boolean isValid() {
        // Any non-blank text passes with no format check, and the success icon is switched to
        // match the result.
        if (!isEmpty()) {
            toggleSuccessIcon(true);
            return true;
        } else {
            toggleSuccessIcon(false);
            return false;
        }
    }

    @Override
    public Boolean isValidCustom() {
        return null;
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // True only when hiding with Facebook is enabled and the helper's profile already holds a
        // policy number.
        return hideWithFacebook && registrationHelper.p.policyNumber != null;
    }

    public static void handleFocusChange(PolicyNumberField thiz, View v, boolean hasFocus) {
        thiz.onFocusLost(v, hasFocus);
    }

    /**
     * Acts only on focus loss; gaining focus does nothing.
     */
    private void onFocusLost(View v, boolean hasFocus) {
        if (!hasFocus) {
            // notify registration fields that the field has been changed
            registrationHelper.notifyFieldsOnFocusChanged(PolicyNumberField.this, et.getText().toString().trim());
        }
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {

    }
}
