/*
 * Forwards a settings click to one of two SettingsFragment static handlers, passing the bound
 * fragment and the clicked view.
 */
package com.talvario.drivewell.app;

import android.view.View;

/** Click listener for settings items; {@code kind} selects the handler. */
public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment target;

    public SettingsClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.target = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SettingsFragment settingsFragment = this.target;
        // Kind 0 selects onAccountDeletionBrickWallClicked; any other value, not only 1, selects
        // onDeregisterClicked, so a wrong kind triggers deregistration handling instead.
        switch (kind) {
            case 0:
                SettingsFragment.onAccountDeletionBrickWallClicked(settingsFragment, view);
                return;
            default:
                SettingsFragment.onDeregisterClicked(settingsFragment, view);
                return;
        }
    }
}
