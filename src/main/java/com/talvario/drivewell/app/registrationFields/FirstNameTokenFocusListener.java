/*
 * Lets one listener class serve two registration fields: selector 0 forwards the focus change to
 * FirstNameField, and any other selector forwards it to RegistrationTokenField.
 */
package com.talvario.drivewell.app.registrationFields;

import android.view.View;

import com.talvario.drivewell.app.RegistrationField;

public final class FirstNameTokenFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final RegistrationField target;

    public FirstNameTokenFocusListener(RegistrationField registrationField, int i) {
        this.selector = i;
        this.target = registrationField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.selector;
        RegistrationField registrationField = this.target;
        switch (i) {
            case 0:
                FirstNameField.forwardFocusChange((FirstNameField) registrationField, view, z);
                return;
            default:
                RegistrationTokenField.handleFocusChange((RegistrationTokenField) registrationField, view, z);
                return;
        }
    }
}
