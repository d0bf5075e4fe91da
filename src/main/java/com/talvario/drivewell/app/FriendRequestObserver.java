/*
 * Relays a LiveData value to one of two handlers by kind, together with an object bound at
 * construction.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.types.friends.FriendRequest;
import com.talvario.sdk.types.Profile;

/** Observer with one bound argument; {@code kind} selects the handler. */
public final class FriendRequestObserver implements Observer<Object> {
    public final int kind;
    public final Object target;

    public FriendRequestObserver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // For kind 0 the bound object is a FriendRequest, not a listener or fragment, and the
        // value must be a FriendManager; any other kind needs a ProfileFragment target and a
        // Profile value.
        switch (kind) {
            case 0:
                IgnoreInviteClickListener.ignoreInvite((FriendRequest) target, (FriendManager) value);
                return;
            default:
                ProfileFragment.updateProfilePhoto((ProfileFragment) target, (Profile) value);
                return;
        }
    }
}
