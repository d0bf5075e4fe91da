/*
 * Relays a view's focus change to a registration field chosen by the constructor's integer: 0
 * reaches EnrollmentCodeField and any other value reaches PolicyNumberField.
 */
package com.talvario.drivewell.app.registrationFields;

import android.view.View;

import com.talvario.drivewell.app.RegistrationField;

public final class EnrollmentCodePolicyFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final RegistrationField target;

    public EnrollmentCodePolicyFocusListener(RegistrationField registrationField, int i) {
        this.selector = i;
        this.target = registrationField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.selector;
        RegistrationField registrationField = this.target;
        switch (i) {
            case 0:
                EnrollmentCodeField.forwardFocusChange((EnrollmentCodeField) registrationField, view, z);
                return;
            // The target is cast here, at focus time, so passing a selector of 1 with an
            // EnrollmentCodeField throws ClassCastException on the first focus change.
            default:
                PolicyNumberField.handleFocusChange((PolicyNumberField) registrationField, view, z);
                return;
        }
    }
}
