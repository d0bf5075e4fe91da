/*
 * Reads a registration token from one text box, or under a client config flag either a token or an
 * enrollment code, and writes it into a Profile. The constructor fixes the field mode and the
 * maximum length once. inflateField builds the row and wires text and focus events to the shared
 * RegistrationHelper. fillProfile then decides by length which profile field receives the value.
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
import com.talvario.drivewell.app.DwApplication;
import com.talvario.drivewell.app.RegistrationField;
import com.talvario.drivewell.app.RegistrationHelper;
import com.talvario.sdk.types.Profile;

public class RegistrationTokenField extends RegistrationField {
    public enum FieldType {
        REGTOKEN, ENROLLMENTCODE_OR_REGTOKEN
    }
    protected Context context;
    protected RegistrationHelper registrationHelper;

    protected EditText et;
    protected ImageView iv;

    /**
     * Read from a resource in the constructor; isValid requires lengths strictly below it.
     */
    final int MAX_FIELD_LENGTH;
    /**
     * In the combined mode, trimmed values longer than this are treated as enrollment codes.
     */
    final int MIN_FIELD_LENGTH = 6;
    FieldType fieldType = FieldType.REGTOKEN;

    public RegistrationTokenField(String tag, Context context, LinearLayout registrationParentLayout, LayoutInflater inflater, RegistrationHelper registrationFlowHelper) {
        super(tag, registrationParentLayout, inflater, registrationFlowHelper);

        this.context = context;
        registrationHelper = registrationFlowHelper;

        // When the client config flag is set, the box accepts either kind of value and fillProfile
        // tells them apart by length.
        if (DwApplication.mClientConfigManager.getBoolean(context.getResources().getString(R.string.mobile_config_treat_regtoken_as_enrollmentcode))) {
            fieldType = FieldType.ENROLLMENTCODE_OR_REGTOKEN;
        }

        MAX_FIELD_LENGTH = context.getResources().getInteger(R.integer.reg_token_max_char_length);
    }

    @Override
    public void inflateField() {
        displayHeader();

        RelativeLayout tokenEditText = (RelativeLayout) inflater.inflate(R.layout.field_registration_token, registrationParentLayout, false);
        registrationParentLayout.addView(tokenEditText);

        et = (EditText) tokenEditText.findViewById(R.id.registerTokenEditText);
        et.addTextChangedListener(registrationHelper);
        // Focus changes go through a listener built with this field and selector 1.
        et.setOnFocusChangeListener(new FirstNameTokenFocusListener(this, 1));

        if (icon != null) {
            iv = (ImageView) tokenEditText.findViewById(R.id.registerTokenImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        hideValidationIcon();

        // show line above if necessary
        lineAbove = (View) tokenEditText.findViewById(R.id.registerTokenAboveLine);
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
        String tokenOrCode = et.getText().toString().trim();
        // In token-only mode just regToken is set, and enrollmentCode keeps whatever it already
        // held.
        if (fieldType == FieldType.REGTOKEN) {
            profile.regToken = tokenOrCode;
        } else {
            // A length strictly above 6 means an enrollment code. "ABCD123" (7 chars) fills
            // enrollmentCode and clears regToken, while "ABC123" (6 chars) fills regToken and
            // clears enrollmentCode, so exactly one of them is set after this branch.
            if (tokenOrCode.length() > MIN_FIELD_LENGTH) {
                profile.enrollmentCode = tokenOrCode;
                profile.regToken = null;
            } else {
                profile.regToken = tokenOrCode;
                profile.enrollmentCode = null;
            }
        }
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileRegToken(profile, et.getText().toString().trim());
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public boolean isValid() {
        // The trimmed length must be at least 1 and strictly below MAX_FIELD_LENGTH; with a
        // maximum of 10, 9 characters pass and 10 fail. The success icon follows the result.
        if (et.getText().toString().trim().length() > 0 && et.getText().toString().trim().length() < MAX_FIELD_LENGTH) {
            toggleSuccessIcon(true);
            return true;
        } else {
            toggleSuccessIcon(false);
            return false;
        }
    }

    @Override
    public Boolean isValidCustom() {
        // Delegates the extra check to the registration fragment with the trimmed text.
        return registrationFragment.isCustomValidRegToken(et.getText().toString().trim());
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {

    }

    @Override
    public boolean hideFieldWithFacebook() {
        // True only when hiding with Facebook is enabled and the helper's profile already has a
        // regToken.
        return hideWithFacebook && registrationHelper.p.regToken != null;
    }

    public static void handleFocusChange(RegistrationTokenField thiz, View v, boolean hasFocus) {
        thiz.onFocusLost(v, hasFocus);
    }

    private void onFocusLost(View v, boolean hasFocus) {
        // Only focus loss reports the trimmed text to the helper; gaining focus does nothing.
        if (!hasFocus) {
            // notify registration fields that the field has been changed
            registrationHelper.notifyFieldsOnFocusChanged(RegistrationTokenField.this, et.getText().toString().trim());
        }
    }

    @Override
    public int getIconForFilledField() {
        return R.drawable.profile_idnumber;
    }

    @Override
    public int getIconForEmptyField() {
        return R.drawable.profile_idnumber_empty;
    }
}
