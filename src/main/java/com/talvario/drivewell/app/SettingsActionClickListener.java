/*
 * Forwards a click on a settings view to one of two SettingsFragment static handlers, passing the
 * bound fragment and the clicked view.
 */
package com.talvario.drivewell.app;

import android.view.View;

/** Click listener for settings items; {@code kind} selects the handler. */
public final class SettingsActionClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment target;

    public SettingsActionClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.target = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SettingsFragment settingsFragment = this.target;
        // Kind 0 selects the account-deletion request handler; every other value selects the
        // audio-alerts handler, as kind has no range check.
        switch (kind) {
            case 0:
                SettingsFragment.onAccountDeletionRequestClicked(settingsFragment, view);
                return;
            default:
                SettingsFragment.onAudioAlertsClicked(settingsFragment, view);
                return;
        }
    }
}
