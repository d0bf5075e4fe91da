/*
 * Routes a text box's focus changes to one of two fields' static focus handlers, picked by a
 * selector fixed at construction.
 */
package com.talvario.drivewell.app.registrationFields;

import android.view.View;

import com.talvario.drivewell.app.RegistrationField;

public final class ContractOrIdFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final RegistrationField field;

    public ContractOrIdFocusListener(RegistrationField field, int selector) {
        this.selector = selector;
        this.field = field;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        // Selector 0 goes to the contract number handler and any other value to the ID handler;
        // the stored field must be that subclass or the cast throws ClassCastException.
        switch (this.selector) {
            case 0:
                ContractNumberField.handleFocusChange((ContractNumberField) this.field, v, hasFocus);
                break;
            default:
                IDField.forwardFocusChange((IDField) this.field, v, hasFocus);
                break;
        }
    }
}
