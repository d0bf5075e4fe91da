/*
 * Sends a Throwable to one of two static DwApp reporting methods selected by kind, with no bound
 * target.
 */
package com.talvario.drivewell.app;

import io.reactivex.functions.Consumer;

/** Error consumer; {@code kind} selects where the error is reported. */
public final class DwErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public DwErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        // Kind 0 reaches the subscriber's cache-update logger; any other value reaches the
        // impact-listener logger.
        switch (this.kind) {
            case 0:
                DwApp.Subscriber.logCacheUpdateError(error);
                return;
            default:
                DwApp.logImpactListenerError(error);
                return;
        }
    }
}
