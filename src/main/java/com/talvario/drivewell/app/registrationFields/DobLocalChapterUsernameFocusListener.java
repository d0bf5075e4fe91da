/*
 * Forwards a view's focus change to the static handler of one registration field, picked by the
 * selector given at construction: 0 calls DOBField, 1 calls LocalChapterField, and any other value
 * calls UsernameField. The target is cast to that field's type, so a mismatched pair throws
 * ClassCastException.
 */
package com.talvario.drivewell.app.registrationFields;

import android.view.View;

import com.talvario.drivewell.app.RegistrationField;

public final class DobLocalChapterUsernameFocusListener implements View.OnFocusChangeListener {
    public final int selector;
    public final RegistrationField target;

    public DobLocalChapterUsernameFocusListener(RegistrationField registrationField, int i) {
        this.selector = i;
        this.target = registrationField;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        int i = this.selector;
        RegistrationField registrationField = this.target;
        switch (i) {
            case 0:
                DOBField.handleFocusChange((DOBField) registrationField, view, z);
                return;
            case 1:
                LocalChapterField.forwardFocusChange((LocalChapterField) registrationField, view, z);
                return;
            // Catches every selector besides 0 and 1, such as 2 or -1.
            default:
                UsernameField.handleFocusChange((UsernameField) registrationField, view, z);
                return;
        }
    }
}
