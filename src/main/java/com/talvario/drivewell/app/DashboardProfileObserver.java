package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.drivewell.types.TutorialConfig;
import com.talvario.drivewell.types.friends.FriendRequest;
import com.talvario.sdk.types.Profile;

/** Observer with two bound arguments; {@code kind} selects the handler. */
public final class DashboardProfileObserver implements Observer<Object> {
    public final int kind;
    /**
     * Bound once at construction; the observed value always arrives as the last handler argument.
     */
    public final Object second;
    public final Object target;

    public DashboardProfileObserver(int kind, Object target, Object second) {
        this.kind = kind;
        this.target = target;
        this.second = second;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        Object argument = this.second;
        Object target = this.target;
        // Kind 0 needs an AcceptInviteClickListener target, FriendRequest argument and FriendManager
        // value; any other kind needs MoreFragment.MoreAdapter, TutorialConfig and Profile.
        switch (kind) {
            case 0:
                AcceptInviteClickListener.acceptInvite((AcceptInviteClickListener) target, (FriendRequest) argument, (FriendManager) value);
                return;
            default:
                MoreFragment.runTutorialWithConfig((MoreFragment.MoreAdapter) target, (TutorialConfig) argument, (Profile) value);
                return;
        }
    }
}
