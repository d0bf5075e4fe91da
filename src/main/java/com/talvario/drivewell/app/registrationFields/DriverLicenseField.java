/*
 * Adds a driver-licence text input to the registration form and copies its text into the profile's
 * driverLicense. inflateField must run first: it places the row between the header and footer and
 * sets et, which validation, focus handling and profile filling all read. Typing feeds the shared
 * RegistrationHelper as a text watcher, and on focus loss the trimmed text goes to the helper for
 * the other fields. Only non-emptiness is checked locally, and there is no custom validation.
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

public class DriverLicenseField extends RegistrationField {
    EditText et;
    ImageView iv;
    Context context;
    RegistrationHelper registrationHelper;

    public DriverLicenseField(String registerJsonTag, Context context, LinearLayout layout, LayoutInflater inflater, RegistrationHelper rH) {
        super(registerJsonTag, layout, inflater,rH);
        this.context = context;
        this.registrationHelper = rH;
    }

    @Override
    public void inflateField() {
        displayHeader();
        // The row is inflated unattached and then added after the header; the layout root must be
        // a RelativeLayout for the cast.
        View child = (RelativeLayout) inflater.inflate(R.layout.field_driver_license, registrationParentLayout, false);
        registrationParentLayout.addView(child);
        et = (EditText) child.findViewById(R.id.registerDriverLicenseEditText);
        et.addTextChangedListener(registrationHelper);
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                DriverLicenseField.this.onFocusChanged(v, hasFocus);
            }
        });


        if (icon != null){
            iv = (ImageView) child.findViewById(R.id.registerDriverLicenseImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        // lineAbove is looked up even when hidden; lineBelow is only assigned when shown.
        lineAbove = child.findViewById(R.id.registerDriverLicenseLine);
        if (showLineAbove){
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }
        if (showLineBelow){
            lineBelow = (View) child.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }
        displayFooter();
    }

    @Override
    public boolean isValid() {
        // Any non-blank text is valid; "   " is empty after trimming and fails.
        return !isEmpty();
    }

    @Override
    public Boolean isValidCustom() {
        // currently, no custom validation
        return null;
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {}

    @Override
    public void fillProfile(Profile p) {
        // The untrimmed text is stored, while didFillProfile and the focus notification use the
        // trimmed value.
        p.driverLicense = et.getText().toString();
    }


    @Override
    public boolean hideFieldWithFacebook() {
        // The field is hidden only when hiding for Facebook sign-up is on and the helper's profile
        // already holds a licence.
        return hideWithFacebook &&
                registrationHelper.p.driverLicense != null;
    }

    /**
     * Static entry point that routes a focus event to the instance's private handler.
     */
    public static void handleFocusChange(DriverLicenseField fragment, View view, boolean hasFocus){
        fragment.onFocusChanged(view, hasFocus);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Notify the other fields (only on focusOut)
        if (!hasFocus) {
            registrationHelper.notifyFieldsOnFocusChanged(
                    DriverLicenseField.this,
                    et.getText().toString().trim()
            );
        }
    }

    @Override
    public boolean didFillProfile(Profile p) {
        // The fragment decides whether profile p already matches the trimmed licence text.
        return registrationFragment.didFillProfileDriverLicense(p, et.getText().toString().trim());
    }

    @Override
    public EditText getEditText() {
        return et;
    }
}
