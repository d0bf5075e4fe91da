/*
 * Builds the mobile-number row and turns its input into profile.mobile. inflateField inflates
 * field_phone into the shared parent, keeps the EditText in et, and wires text changes to the
 * helper and blur events to notifyFocusLost. The other methods read et and so need inflateField to
 * have run. Two resources steer behaviour. An integer minimum length is checked by isValid, which
 * sets the success icon to match. A boolean decides whether fillProfile normalizes the number
 * through SMSUtils or stores it as typed.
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
import com.talvario.drivewell.util.SMSUtils;
import com.talvario.sdk.types.Profile;

public class PhoneNumberField extends RegistrationField {

    /**
     * Protected rather than package-private, so subclasses in other packages can reach the
     * EditText.
     */
    protected EditText et;
    ImageView iv;
    Context context;
    /**
     * Same object the constructor passes to the superclass as registrationFragment.
     */
    RegistrationHelper registrationHelper;

    public PhoneNumberField(String type, Context context, LinearLayout registrationParentLayout_,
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
                R.layout.field_phone, registrationParentLayout, false);

        registrationParentLayout.addView(rl);
        et = (EditText) rl.findViewById(R.id.registerPhoneEditText);
        et.addTextChangedListener(registrationHelper);
        // Gaining focus also reaches notifyFocusLost, which ignores it, so only blur sends
        // anything to the helper.
        et.setOnFocusChangeListener((view, hasFocus) -> notifyFocusLost(view, hasFocus));


        if (icon != null) {
            iv = (ImageView) rl.findViewById(R.id.registerPhoneImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        // Starts with the validation icon hidden until isValid first toggles it.
        hideValidationIcon();
        lineAbove = rl.findViewById(R.id.registerPhoneLine);
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            // Uses a phone-specific start margin instead of the default one.
            setLineAboveStartMargin(lineAbove, R.dimen.regPhoneNumberStartMargin);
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
    public static void forwardFocusChange(PhoneNumberField field, View view, boolean hasFocus) {
        field.notifyFocusLost(view, hasFocus);
    }

    private void notifyFocusLost(View view, boolean hasFocus) {
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(this, et.getText().toString().trim());
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        // The helper compares the trimmed number against the profile.
        return registrationFragment.didFillProfilePhoneNumber(p, et.getText().toString().trim());
    }

    @Override
    public void fillProfile(Profile profile) {
        // The resource is read at fill time: when true, the trimmed input goes through
        // formatInputToUSCanadianNumber; when false, the raw text, including any surrounding
        // spaces, is stored.
        if (context.getResources().getBoolean(R.bool.normalizePhoneNumberForRegistration)) {
            profile.mobile = SMSUtils.formatInputToUSCanadianNumber(et.getText().toString().trim());
        } else {
            profile.mobile = et.getText().toString();
        }
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // Hides only when the flag is set and the helper's profile already holds a mobile number.
        return hideWithFacebook && registrationHelper.p.mobile != null;
    }

    @Override
    public int getIconForFilledField() {
        int drawableResourceId = R.drawable.profile_mobile;
        return drawableResourceId;
    }

    @Override
    public int getIconForEmptyField() {
        int drawableResourceId = R.drawable.profile_mobile_empty;
        return drawableResourceId;
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean isValid() {
        int MobileMinLength = context.getResources().getInteger(R.integer.mobileMinLength);
        // The length counts every character left after trimming, including inner spaces and
        // dashes; e.g. with a minimum of 10, "1234 5678" (9) fails and "123-456-7890" (12) passes.
        if (et.getText().toString().trim().length() < MobileMinLength)
        {
            // Each call refreshes the success icon, so validating also updates the display.
            toggleSuccessIcon(false);
            return false;
        }
        toggleSuccessIcon(true);
        return true;
    }

    @Override
    public boolean isEmpty() {
        // matches("") on trimmed text is true only for the empty string, so input of only spaces
        // counts as empty.
        return et.getText().toString().trim().matches("");
    }

    @Override
    public Boolean isValidCustom() {
        String phone_number = et.getText().toString().trim();
        // Custom validity is left to the helper, which judges the trimmed number.
        return registrationFragment.isCustomValidPhoneNumber(phone_number);
    }

    @Override
    public void processFocusAutofill(RegistrationField editField, String loadedText) {

    }
}
