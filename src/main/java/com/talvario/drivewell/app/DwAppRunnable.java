/*
 * RxJava Action that calls DwApp.resetFetchingDrivers on the app captured at construction each
 * time it runs.
 */
package com.talvario.drivewell.app;

public final class DwAppRunnable implements io.reactivex.functions.Action {
    public final DwApp app;

    public DwAppRunnable(DwApp dwApp) {
        this.app = dwApp;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        DwApp.resetFetchingDrivers(this.app);
    }
}
