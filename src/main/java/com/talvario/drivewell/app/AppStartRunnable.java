package com.talvario.drivewell.app;

import functions.CompletionAction;

/**
 * Completion callback that calls DwApp.resetDiscountFetching on the held app.
 */
public final class AppStartRunnable implements CompletionAction {
    public final DwApp app;

    public AppStartRunnable(DwApp dwApp) {
        this.app = dwApp;
    }

    @Override // functions.CompletionAction
    public final void run() {
        DwApp.resetDiscountFetching(this.app);
    }
}
