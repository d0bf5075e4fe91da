/*
 * Enables or disables a button as the watched text's length enters or leaves an allowed range;
 * only onTextChanged acts, passing each decision through setEnabled to the StandardButtonHelper.
 */
package com.talvario.drivewell.widgets;

import android.text.Editable;
import android.text.TextWatcher;

public class LengthTextWatcher implements TextWatcher {

    final int min;
    final int max;
    final StandardButtonHelper button;

    public LengthTextWatcher(int min, int max, StandardButtonHelper button) {
        this.min = min;
        this.max = max;
        this.button = button;
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence sequence, int i, int i1, int i2) {
        if(sequence == null) {
            setEnabled(false);
            return;
        }
        int len = sequence.length();
        // A bound of -1 means no limit on that side; for example with min 3 and max 10, "ab"
        // disables the button and "abc" enables it, while min -1 with max 10 also accepts empty
        // text.
        if((min==-1 || len >= min) &&
                (max==-1 || len <= max)) {
            setEnabled(true);
        } else {
            setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    public void setEnabled(boolean enabled) {
        // A null button turns every decision into a no-op.
        if(button == null) {
            return;
        }
        button.setEnabled(enabled);
    }

}
