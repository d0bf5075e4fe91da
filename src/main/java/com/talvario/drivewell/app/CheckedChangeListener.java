/*
 * Routes a compound button's checked-state change to one of two fragment handlers, chosen by the
 * kind fixed at construction; each handler receives the bound fragment, the button and the new
 * state.
 */
package com.talvario.drivewell.app;

import android.widget.CompoundButton;

/** Checked-change listener shared by several fragments; {@code kind} selects the handler. */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * Only 0 is matched, so 1, 5 or -1 all select the SettingsFragment path.
     */
    public final int kind;
    public final DwFragment target;

    public CheckedChangeListener(DwFragment dwFragment, int kind) {
        this.kind = kind;
        this.target = dwFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        DwFragment dwFragment = this.target;
        switch (kind) {
            case 0:
                // The fragment is cast here, so kind 0 bound to a SettingsFragment throws
                // ClassCastException on the first toggle.
                LoginRequestPinFragment.invokeTosCheckChanged((LoginRequestPinFragment) dwFragment, compoundButton, isChecked);
                return;
            default:
                SettingsFragment.onRecordBicycleToggled((SettingsFragment) dwFragment, compoundButton, isChecked);
                return;
        }
    }
}
