/*
 * RxJava error consumer whose kind picks one of two static error handlers: kind 0 goes to the
 * summary request error logger, and every other value goes to the multiple-trip deletion error
 * handler.
 */
package com.talvario.drivewell.api;

import com.talvario.drivewell.api.database.DbAccessLayer;

import io.reactivex.functions.Consumer;

public final class DbErrorConsumer implements Consumer {
    public final int kind;

    public DbErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                SummaryNetworkHandler.logRequestError((Throwable) value);
                return;
            default:
                DbAccessLayer.onDeleteMultipleTripsError((Throwable) value);
                return;
        }
    }
}
