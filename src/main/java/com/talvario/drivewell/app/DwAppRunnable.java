package com.talvario.drivewell.app;

/**
 * Calls DwApp.resetFetchingDrivers on the held app each time it runs.
 */
public final class DwAppRunnable implements f8.a_2 {
    public final DwApp app;

    public DwAppRunnable(DwApp dwApp) {
        this.app = dwApp;
    }

    @Override // f8.a_2
    public final void run() {
        DwApp.resetFetchingDrivers(this.app);
    }
}
