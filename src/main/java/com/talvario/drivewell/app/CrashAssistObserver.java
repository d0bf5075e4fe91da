package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.cards.CrashAssistCardManager;
import com.talvario.drivewell.types.UserSummary;
import com.talvario.sdk.types.Profile;

import com.google.android.gms.maps.GoogleMap;

/** Profile observer with two bound arguments; {@code kind} selects the handler. */
public final class CrashAssistObserver implements Observer<Profile> {
    public final int kind;
    /**
     * Stored once, so every later profile change pairs with the same argument.
     */
    public final Object second;
    public final Object target;

    public CrashAssistObserver(int kind, Object target, Object second) {
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override
    public final void onChanged(Profile profile) {
        int kind = this.kind;
        Object argument = this.second;
        Object target = this.target;
        // Kind 0 needs a DashboardFragment.Subscriber with a UserSummary; any other kind a
        // CrashAssistCardManager with a GoogleMap. Both get the profile last.
        switch (kind) {
            case 0:
                DashboardFragment.applyUserSummaryWithProfile((DashboardFragment.Subscriber) target, (UserSummary) argument, profile);
                return;
            default:
                CrashAssistCardManager.onProfileChanged((CrashAssistCardManager) target, (GoogleMap) argument, profile);
                return;
        }
    }
}
