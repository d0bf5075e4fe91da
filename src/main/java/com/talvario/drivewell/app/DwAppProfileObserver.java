/*
 * Forwards each Profile emitted by a LiveData to a handler on the bound target, picked by kind.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.sdk.types.Profile;

/** Profile observer; {@code kind} selects the handler. */
public final class DwAppProfileObserver implements Observer<Profile> {
    public final int kind;
    public final Object target;

    public DwAppProfileObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Profile profile) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 casts the target to DwApp.Subscriber for first-authentication handling; every
        // other kind casts it to InviteDriversFragment and passes the profile to
        // bindContinueButton.
        switch (kind) {
            case 0:
                DwApp.Subscriber.handleFirstAuthentication((DwApp.Subscriber) target, profile);
                return;
            default:
                InviteDriversFragment.bindContinueButton((InviteDriversFragment) target, profile);
                return;
        }
    }
}
