/*
 * Dispatches focus changes for two registration fields through one listener type: selector 0
 * passes the view and focus flag to EmailField, and every other value passes them to
 * PhoneNumberField. The target is cast only at focus time, so a wrong selector and target pair
 * fails only then.
 */
package com.talvario.drivewell.app.registrationFields;

import android.view.View;

import com.talvario.drivewell.app.RegistrationField;

public final class EmailPhoneFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final RegistrationField target;

    public EmailPhoneFocusListener(RegistrationField registrationField, int i) {
        this.selector = i;
        this.target = registrationField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.selector;
        RegistrationField registrationField = this.target;
        switch (i) {
            case 0:
                EmailField.handleFocusChange((EmailField) registrationField, view, z);
                return;
            default:
                PhoneNumberField.forwardFocusChange((PhoneNumberField) registrationField, view, z);
                return;
        }
    }
}
