/*
 * Runnable that picks one of three deferred actions by the kind given at construction. Kind 0 runs
 * the delayed trip purge, 1 refreshes a mileage card's pager adapter, and any other value runs the
 * deferred foreground-service launch.
 */
package com.talvario.drivewell.api;

import com.talvario.drivewell.cards.mileagecards.BaseMileageDashboardCard;
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher;

public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public DispatchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DrivesApiHandler.runDelayedTripPurgeFor((DrivesApiHandler) target);
                return;
            case 1:
                ((BaseMileageDashboardCard) target).updatePagerAdapter();
                return;
            // Every kind other than 0 and 1, negative values included, lands here.
            default:
                Android12ForegroundServiceLauncher.runDeferred((Android12ForegroundServiceLauncher) target);
                return;
        }
    }
}
