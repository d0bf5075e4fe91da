/*
 * Sends a view's focus change to one of two registration-field handlers: selector 0 goes to
 * DriverLicenseField, and any other value goes to NameSecondaryField. The stored target is cast to
 * the chosen type, so it must match the selector or a ClassCastException is thrown when focus
 * changes.
 */
package com.talvario.drivewell.app.registrationFields;

import android.view.View;

import com.talvario.drivewell.app.RegistrationField;

public final class DriverLicenseSecondaryNameFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final RegistrationField target;

    public DriverLicenseSecondaryNameFocusListener(RegistrationField registrationField, int i) {
        this.selector = i;
        this.target = registrationField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.selector;
        RegistrationField registrationField = this.target;
        switch (i) {
            case 0:
                DriverLicenseField.handleFocusChange((DriverLicenseField) registrationField, view, z);
                return;
            default:
                NameSecondaryField.forwardFocusChange((NameSecondaryField) registrationField, view, z);
                return;
        }
    }
}
