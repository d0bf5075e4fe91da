/*
 * Routes focus changes for two registration fields: selector 0 goes to NamePrimaryField and any
 * other value goes to ZipField.
 */
package com.talvario.drivewell.app.registrationFields;

import android.view.View;

import com.talvario.drivewell.app.RegistrationField;

public final class PrimaryNameZipFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final RegistrationField target;

    public PrimaryNameZipFocusListener(RegistrationField registrationField, int i) {
        this.selector = i;
        this.target = registrationField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        // Selector and target come from final fields, so one instance always dispatches to the
        // same field; a mismatched target type fails with ClassCastException here.
        int i = this.selector;
        RegistrationField registrationField = this.target;
        switch (i) {
            case 0:
                NamePrimaryField.forwardFocusChange((NamePrimaryField) registrationField, view, z);
                return;
            default:
                ZipField.handleFocusChange((ZipField) registrationField, view, z);
                return;
        }
    }
}
