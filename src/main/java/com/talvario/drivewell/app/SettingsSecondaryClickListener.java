/*
 * Forwards a settings click to one of two SettingsFragment static handlers, passing the bound
 * fragment and the clicked view.
 */
package com.talvario.drivewell.app;

import android.view.View;

/** Click listener for settings items; {@code kind} selects the handler. */
public final class SettingsSecondaryClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment target;

    public SettingsSecondaryClickListener(SettingsFragment settingsFragment, int kind) {
        this.kind = kind;
        this.target = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SettingsFragment settingsFragment = this.target;
        // Kind 0 selects the Wi-Fi-only about handler; every other value, whether 1 or 42, selects
        // the notification banner handler.
        switch (kind) {
            case 0:
                SettingsFragment.onWifiOnlyAboutClicked(settingsFragment, view);
                return;
            default:
                SettingsFragment.onNotificationBannerClicked(settingsFragment, view);
                return;
        }
    }
}
