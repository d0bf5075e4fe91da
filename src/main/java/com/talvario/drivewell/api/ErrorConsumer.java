/*
 * Error consumer whose kind picks how a throwable is handled. Kind 0 passes it to the summary
 * handler's bus-subscribe error logger, 1 drops it silently, and any other kind logs its localized
 * message under the button-enabling tag.
 */
package com.talvario.drivewell.api;

import com.talvario.sdk.CLog;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public final int kind;

    public ErrorConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        switch (this.kind) {
            case 0:
                SummaryNetworkHandler.logBusSubscribeError((Throwable) value);
                return;
            case 1:
                return;
            default:
                CLog.e("ERROR ENABLING BUTTON", ((Throwable) value).getLocalizedMessage());
                return;
        }
    }

}
