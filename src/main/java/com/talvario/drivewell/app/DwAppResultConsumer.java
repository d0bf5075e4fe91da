/*
 * Consumes an RxJava value and routes it, with the bound target, to one of three handlers chosen
 * by kind.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.app.configuration.ClientConfiguration;
import com.talvario.drivewell.types.UserSummary;

import io.reactivex.functions.Consumer;

/** Result consumer with one bound target; {@code kind} selects the handler. */
public final class DwAppResultConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public DwAppResultConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object target = this.target;
        // The raw Consumer type lets any value in, so the casts below are the only check: kind 0
        // pairs a DwApp.Subscriber with a ClientConfiguration, 1 a DashboardFragment with a
        // UserSummary, and any other kind a DwFragment with a Throwable.
        switch (kind) {
            case 0:
                DwApp.Subscriber.handleLogoutConfigSuccess((DwApp.Subscriber) target, (ClientConfiguration) value);
                return;
            case 1:
                DashboardFragment.onUserSummaryFetched((DashboardFragment) target, (UserSummary) value);
                return;
            default:
                DwFragment.handleError((DwFragment) target, (Throwable) value);
                return;
        }
    }
}
