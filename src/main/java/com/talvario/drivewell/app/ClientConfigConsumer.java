/*
 * Consumes one RxJava value and hands it to a static handler picked by kind; no target is bound,
 * so each branch works on the value alone.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.api.database.TripsDb;
import com.talvario.drivewell.app.configuration.ClientConfiguration;

import io.reactivex.functions.Consumer;

/** Value consumer; {@code kind} selects the handler. */
public final class ClientConfigConsumer implements Consumer<Object> {
    public final int kind;

    public ClientConfigConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        // Kind 0 expects a ClientConfiguration, 1 a TripsDb whose tables are all cleared, and
        // anything else a Throwable; a mismatched value throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                DwApplication$3.logConfigSuccess((ClientConfiguration) value);
                return;
            case 1:
                ((TripsDb) value).clearAllTables();
                return;
            default:
                TripDetailActivity.logTripDisplayError((Throwable) value);
                return;
        }
    }
}
