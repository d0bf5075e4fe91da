/*
 * Vehicle entry screen that overrides a base fragment: configureUI finds the four text fields in
 * the already-inflated fragment view and attaches a watcher to the name field. The watcher keeps
 * mButton enabled only while the trimmed name has at least one character. getVehicle then builds a
 * vehicle from the field contents. configureUI must run before the watcher fires or getVehicle is
 * called, because until then the fields are still null.
 */
package com.zaldarix.vantage;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.amazonaws.util.StringUtils;
import com.talvario.sdk.types.Vehicle;
import com.talvario.sdk.types.VehicleType;

public class AddVehicleFragment extends com.talvario.drivewell.app.AddVehicleFragment {
    public EditText vehicleNameField;
    public EditText vehicleRegistrationField;
    public EditText vehicleMakeField;
    public EditText vehicleModelField;


    public final TextWatcher nameTextWatcher = new TextWatcher() {
        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Reads the name field rather than s, and trims it first, so a name of three spaces leaves
        // the button disabled.
        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            mButton.setEnabled(vehicleNameField.getText().toString().trim().length() >= 1);
        }

        @Override
        public final void afterTextChanged(Editable s) {
        }
    };

    @Override
    public final void configureUI() {
        vehicleNameField = (EditText) mFragmentView.findViewById(R.id.vehicleNameEntry);
        vehicleNameField.addTextChangedListener(nameTextWatcher);
        vehicleRegistrationField = (EditText) mFragmentView.findViewById(R.id.vehicleRegistrationEntry);
        vehicleMakeField = (EditText) mFragmentView.findViewById(R.id.vehicleMakeEntry);
        vehicleModelField = (EditText) mFragmentView.findViewById(R.id.vehicleModelEntry);
    }

    /**
     * Blank registration, make or model text becomes null, while the name is passed exactly as
     * typed, without trimming; every other argument is a fixed literal, with the type set to CAR.
     */
    @Override
    public final Vehicle getVehicle() {
        return new com.talvario.sdk.types.Vehicle(
                0L,
                null,
                StringUtils.isBlank(vehicleRegistrationField.getText().toString()) ? null :
                        vehicleRegistrationField.getText().toString(),
                null,
                StringUtils.isBlank(vehicleMakeField.getText().toString()) ? null :
                        vehicleMakeField.getText().toString(),
                StringUtils.isBlank(vehicleModelField.getText().toString()) ? null :
                        vehicleModelField.getText().toString(),
                vehicleNameField.getText().toString(),
                0.0f,
                VehicleType.CAR,
                true,
                0L,
                0,
                null,
                null,
                null,
                null,
                false,
                null,
                null,
                null);
    }
}
