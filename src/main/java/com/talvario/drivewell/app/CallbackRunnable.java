/*
 * Runnable that picks its target by kind. Kind 0 calls TabFragment.fetchSummaryData with the
 * callbacks object cast to DwApplication, and any other kind calls
 * DashboardFragment.markWelcomeDialogShown with it cast to DashboardFragment. A kind paired with
 * the wrong object fails with a ClassCastException when run.
 */
package com.talvario.drivewell.app;

import android.content.ComponentCallbacks;

public final class CallbackRunnable implements Runnable {
    public final int kind;
    public final ComponentCallbacks callbacks;

    public CallbackRunnable(ComponentCallbacks componentCallbacks, int i) {
        this.kind = i;
        this.callbacks = componentCallbacks;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        ComponentCallbacks componentCallbacks = this.callbacks;
        switch (i) {
            case 0:
                TabFragment.fetchSummaryData((DwApplication) componentCallbacks);
                return;
            default:
                DashboardFragment.markWelcomeDialogShown((DashboardFragment) componentCallbacks);
                return;
        }
    }
}
