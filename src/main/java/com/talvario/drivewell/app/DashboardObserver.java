/*
 * LiveData observer bound to one DashboardFragment. Mode 0 forwards each emitted Profile to
 * fetchTrendsForProfile, and any other mode forwards each emitted FriendManager to
 * startFriendManager.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.managers.FriendManager;
import com.talvario.sdk.types.Profile;

public final class DashboardObserver implements Observer {
    public final int mode;
    public final DashboardFragment fragment;

    public DashboardObserver(DashboardFragment dashboardFragment, int mode) {
        this.mode = mode;
        this.fragment = dashboardFragment;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        int mode = this.mode;
        DashboardFragment dashboardFragment = this.fragment;
        // The mode must match the LiveData this observer is attached to, because the value is cast
        // to the type that the chosen branch expects.
        switch (mode) {
            case 0:
                DashboardFragment.fetchTrendsForProfile(dashboardFragment, (Profile) value);
                return;
            default:
                DashboardFragment.startFriendManager(dashboardFragment, (FriendManager) value);
                return;
        }
    }
}
