/*
 * Consumes a value through the raw RxJava Consumer interface and routes it with the bound target
 * to one of three handlers picked by kind.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.app.configuration.ClientConfiguration;

import io.reactivex.functions.Consumer;

/** Result consumer with one bound target; {@code kind} selects the handler. */
public final class MobileConfigResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public MobileConfigResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // Kind 0 pairs a DwApp.Subscriber with a Throwable, 1 a Runnable with a Boolean for
        // DwFragment.runOnResult, and any other kind a MobileConfigErrorScreenFragment with a
        // ClientConfiguration; the raw type leaves all three casts to run time.
        switch (kind) {
            case 0:
                DwApp.Subscriber.handleLogoutConfigFailure((DwApp.Subscriber) target, (Throwable) value);
                return;
            case 1:
                DwFragment.runOnResult((Runnable) target, (Boolean) value);
                return;
            default:
                MobileConfigErrorScreenFragment.forwardFetchSuccess((MobileConfigErrorScreenFragment) target, (ClientConfiguration) value);
                return;
        }
    }
}
