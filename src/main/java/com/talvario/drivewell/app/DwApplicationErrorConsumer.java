/*
 * Passes a Throwable to one of two static logging methods chosen by kind; no target is bound.
 */
package com.talvario.drivewell.app;

import io.reactivex.functions.Consumer;

/** Error consumer; {@code kind} selects where the error is reported. */
public final class DwApplicationErrorConsumer implements Consumer<Throwable> {
    public final int kind;

    public DwApplicationErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        // Only kind 0 is distinct; 1, 2 or any other value all reach the
        // DistractionSummaryFragment logger.
        switch (this.kind) {
            case 0:
                DwApplication$3.logConfigError(error);
                return;
            default:
                DistractionSummaryFragment.logUpdateError(error);
                return;
        }
    }
}
