/*
 * RxJava action that, when run, calls DwApp.resetDiscountFetching on the DwApp given at
 * construction.
 */
package com.talvario.drivewell.app;

import io.reactivex.functions.Action;

public final class AppStartRunnable implements Action {
    public final DwApp app;

    public AppStartRunnable(DwApp dwApp) {
        this.app = dwApp;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        DwApp.resetDiscountFetching(this.app);
    }
}
