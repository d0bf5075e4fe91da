/*
 * RxJava error consumer that logs a Throwable through a handler picked by kind: 0 for a client
 * configuration error, 1 for a user summary error, and any other kind for a server time fetch
 * error.
 */
package com.talvario.drivewell.app;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer {
    public final int kind;

    public ThrowableConsumer(int i) {
        this.kind = i;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DwApplication$4.logConfigError((Throwable) obj);
                return;
            case 1:
                DashboardFragment.logUserSummaryError((Throwable) obj);
                return;
            default:
                DwApp.logServerTimeFetchError((Throwable) obj);
                return;
        }
    }
}
