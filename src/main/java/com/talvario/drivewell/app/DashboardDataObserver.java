/*
 * Forwards a LiveData value to one of two DashboardFragment static handlers, passing the bound
 * fragment with the value cast to the type its kind implies.
 */
package com.talvario.drivewell.app;

import androidx.lifecycle.Observer;

import com.talvario.drivewell.types.UserSummary;
import com.talvario.sdk.types.Profile;

/** Observer for dashboard data; {@code kind} selects the handler. */
public final class DashboardDataObserver implements Observer<Object> {
    public final int kind;
    public final DashboardFragment target;

    public DashboardDataObserver(DashboardFragment dashboardFragment, int kind) {
        this.kind = kind;
        this.target = dashboardFragment;
    }

    @Override
    public final void onChanged(Object value) {
        int kind = this.kind;
        DashboardFragment dashboardFragment = this.target;
        // Kind 0 treats the value as a Profile and every other kind as a UserSummary; nothing
        // checks the pairing earlier, so observing the wrong LiveData fails at the first emission.
        switch (kind) {
            case 0:
                DashboardFragment.onProfileForEmail(dashboardFragment, (Profile) value);
                return;
            default:
                DashboardFragment.forwardUserSummary(dashboardFragment, (UserSummary) value);
                return;
        }
    }
}
