/*
 * RxJava consumer bound to a DwApp. Mode 0 passes each emitted ClientConfiguration to
 * onUserConfigFetched, and any other mode passes each emitted Boolean to onImpactStateChanged.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.app.configuration.ClientConfiguration;

public final class DwAppConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final DwApp app;

    public DwAppConsumer(DwApp dwApp, int mode) {
        this.mode = mode;
        this.app = dwApp;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object value) {
        int mode = this.mode;
        DwApp dwApp = this.app;
        // The value is cast per branch, so the mode must match the stream this consumer is
        // subscribed to.
        switch (mode) {
            case 0:
                DwApp.onUserConfigFetched(dwApp, (ClientConfiguration) value);
                return;
            default:
                DwApp.onImpactStateChanged(dwApp, (Boolean) value);
                return;
        }
    }
}
