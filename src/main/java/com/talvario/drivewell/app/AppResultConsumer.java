/*
 * RxJava consumer whose kind number picks one static handler. Kind 0 logs a ClientConfiguration
 * success, kind 1 stores a server timestamp Map, and any other kind reports a discount fetch
 * error. The emitted object is cast to the type that handler takes.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.app.configuration.ClientConfiguration;

import java.util.Map;

import io.reactivex.functions.Consumer;

public final class AppResultConsumer implements Consumer {
    public final int kind;

    public AppResultConsumer(int i) {
        this.kind = i;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                DwApplication$4.logConfigSuccess((ClientConfiguration) obj);
                return;
            case 1:
                DwApp.storeServerTimestamp((Map) obj);
                return;
            default:
                DwApp.onDiscountFetchError((Throwable) obj);
                return;
        }
    }
}
