/*
 * Reports a Throwable through one of four static handlers chosen by kind; nothing is bound besides
 * kind.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.cards.DistractionCardManager;

import io.reactivex.functions.Consumer;

/** Error consumer; {@code kind} selects where the error is reported. */
public final class ThrowableConsumer2 implements Consumer<Throwable> {
    public final int kind;

    public ThrowableConsumer2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        // Kinds 0, 1 and 2 go to DwApplication, SummaryTripListFragment and TripDetailActivity;
        // any other value, such as 3 or -1, goes to DistractionCardManager.
        switch (this.kind) {
            case 0:
                DwApplication.reportRxError(error);
                return;
            case 1:
                SummaryTripListFragment.onDataChangedError(error);
                return;
            case 2:
                TripDetailActivity.logForceRefreshError(error);
                return;
            default:
                DistractionCardManager.reportMetricsError(error);
                return;
        }
    }
}
