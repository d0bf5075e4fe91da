/*
 * LiveData observer that routes each new value to one of four static handlers by kind. Kind 0
 * takes a FriendManager for AddFriendFragment. Kinds 1 and 2 take a Profile for
 * DashboardFragment.scheduleTutorial and DwApp.startUsingAppWithProfile, and any other kind takes
 * a Profile for TripDetailActivity.handleProfileLoaded. Target and value are both cast at call
 * time.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.sdk.types.Profile;

public final class ObserverDispatcher implements Observer {
    public final int kind;
    public final Object target;

    public ObserverDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                AddFriendFragment.loadFriendsForManager((AddFriendFragment) target, (FriendManager) obj);
                return;
            case 1:
                DashboardFragment.scheduleTutorial((DashboardFragment) target, (Profile) obj);
                return;
            case 2:
                DwApp.startUsingAppWithProfile((DwApp) target, (Profile) obj);
                return;
            default:
                TripDetailActivity.handleProfileLoaded((TripDetailActivity) target, (Profile) obj);
                return;
        }
    }
}
