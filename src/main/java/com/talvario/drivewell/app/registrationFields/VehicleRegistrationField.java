/*
 * Holds the primary vehicle registration text, which is valid when non-empty, with an extra check
 * delegated to the registration fragment. Focus-loss reporting to RegistrationHelper is done by an
 * inline listener, and the layout setup handles only the line above.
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

public class VehicleRegistrationField extends RegistrationField {
    Context context;
    RegistrationHelper registrationHelper;

    EditText et;
    ImageView iv;

    public VehicleRegistrationField(String tag, Context context, LinearLayout registrationParentLayout, LayoutInflater inflater, RegistrationHelper registrationFlowHelper) {
        super(tag, registrationParentLayout, inflater, registrationFlowHelper);

        this.context = context;
        registrationHelper = registrationFlowHelper;
    }

    @Override
    public void inflateField() {
        displayHeader();

        RelativeLayout vehRegEditText = (RelativeLayout) inflater.inflate(R.layout.field_vehicle_registration, registrationParentLayout, false);
        // Inflated unattached and then added, so the row sits between what displayHeader and
        // displayFooter add.
        registrationParentLayout.addView(vehRegEditText);

        et = (EditText) vehRegEditText.findViewById(R.id.registerVehicleRegistrationEditText);
        et.addTextChangedListener(registrationHelper);
        // On focus loss, the trimmed text goes to the helper so other fields can react; gaining
        // focus does nothing.
        et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // notify registration fields that the field has been changed
                    registrationHelper.notifyFieldsOnFocusChanged(VehicleRegistrationField.this, et.getText().toString().trim());
                }
            }
        });

        if (icon != null) {
            iv = (ImageView) vehRegEditText.findViewById(R.id.registerVehicleRegistrationImageView);
            iv.setVisibility(View.VISIBLE);
            iv.setImageDrawable(icon);
        }

        // show line above if necessary
        lineAbove = vehRegEditText.findViewById(R.id.registerVehicleRegistrationLine);
        // The line is shown without the start margin adjustment the other fields apply, and no
        // line below is set up here.
        if (showLineAbove)
            lineAbove.setVisibility(View.VISIBLE);

        displayFooter();
    }

    @Override
    public void fillProfile(Profile profile) {
        // Stores the untrimmed text, while the checks use the trimmed text.
        profile.primaryVehicleRegistration = et.getText().toString();
    }

    @Override
    public boolean didFillProfile(Profile profile) {
        return registrationFragment.didFillProfileVehicleRegistration(profile, et.getText().toString().trim());
    }

    @Override
    public boolean isEmpty() {
        return et.getText().toString().trim().matches("");
    }

    @Override
    public boolean isValid() {
        // Any non-blank text passes, and the success icon is left unchanged.
        return !isEmpty();
    }

    @Override
    public Boolean isValidCustom() {
        // Delegates the extra check to the registration fragment with the trimmed text.
        return registrationFragment.isCustomValidVehicleRegistration(et.getText().toString().trim());
    }

    @Override
    public EditText getEditText() {
        return et;
    }

    @Override
    public boolean hideFieldWithFacebook() {
        // True only when hiding with Facebook is enabled and the helper's profile already has a
        // vehicle registration.
        return hideWithFacebook && registrationHelper.p.primaryVehicleRegistration != null;
    }

    @Override
    public void processFocusAutofill(RegistrationField field, String s) {

    }
}
