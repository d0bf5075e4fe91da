/*
 * Holds the ZIP code, which is valid only when its trimmed length exactly equals a length
 * configured in resources. Text changes feed RegistrationHelper as a text watcher. Focus changes
 * go through a listener built with selector 1, and handleFocusChange exposes onFocusLost so that
 * focus loss reports the trimmed value to the helper.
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

public class ZipField extends RegistrationField {
    Context context;
    RegistrationHelper registrationHelper;

    protected EditText et;
    ImageView iv;

    public ZipField(String tag, Context context, LinearLayout registrationParentLayout, LayoutInflater inflater, RegistrationHelper registrationFlowHelper) {
        super(tag, registrationParentLayout, inflater, registrationFlowHelper);

        this.context = context;
        registrationHelper = registrationFlowHelper;
    }

    @Override
    public void inflateField() {
        displayHeader();

        // Inflated unattached and then added, so the row sits between what displayHeader and
        // displayFooter add.
        RelativeLayout vehRegEditText = (RelativeLayout) inflater.inflate(R.layout.field_zip, registrationParentLayout, false);
        registrationParentLayout.addView(vehRegEditText);

        et = (EditText) vehRegEditText.findViewById(R.id.edittext_zipcode);
        et.addTextChangedListener(registrationHelper);
        // Focus changes go through a listener built with this field and selector 1.
        et.setOnFocusChangeListener(new PrimaryNameZipFocusListener(this, 1));

        if (icon != null) {
            iv = (ImageView) vehRegEditText.findViewById(R.id.registerZipImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        // show line above if necessary
        lineAbove = vehRegEditText.findViewById(R.id.registerZipLine);
        // The line above is always looked up, but it is only shown, with the default start margin,
        // when showLineAbove is set.
        if (showLineAbove) {
            lineAbove.setVisibility(View.VISIBLE);
            setLineAboveStartMargin(lineAbove, R.dimen.lineAboveDefaultMargin);
        }

        // show line below if necessary
        if (showLineBelow) {
            lineBelow = vehRegEditText.findViewById(R.id.registerTokenBelowLine);
            lineBelow.setVisibility(View.VISIBLE);
        }

        displayFooter();
    }

    @Override
    public void fillProfile(Profile profile) {
        // Stores the untrimmed text, while the checks use the trimmed text.
        profile.zip = et.getText().toString();
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileZip(profile, et.getText().toString().trim());
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public boolean isValid() {
        // Requires an exact length match: with zip_max_length of 5, "12345" passes while "1234"
        // and "123456" fail. Surrounding spaces do not count, and no success icon is toggled.
        return et.getText().toString().trim().length() == context.getResources().getInteger(R.integer.zip_max_length);
    }

    @Override
    public Boolean isValidCustom() {
        // Delegates the extra check to the registration fragment with the trimmed text.
        return registrationFragment.isCustomValidZip(et.getText().toString().trim());
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // True only when hiding with Facebook is enabled and the helper's profile already holds a
        // zip.
        return hideWithFacebook && registrationHelper.p.zip != null;
    }

    public static void handleFocusChange(ZipField thiz, View v, boolean hasFocus) {
        thiz.onFocusLost(v, hasFocus);
    }

    private void onFocusLost(View v, boolean hasFocus) {
        // Only focus loss reports the trimmed text to the helper; gaining focus does nothing.
        if (!hasFocus) {
            // notify registration fields that the field has been changed
            registrationHelper.notifyFieldsOnFocusChanged(ZipField.this, et.getText().toString().trim());
        }
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {

    }
}
