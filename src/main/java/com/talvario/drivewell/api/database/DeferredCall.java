/*
 * Packs one of three deferred actions into a Runnable: the constructor stores a kind code, a
 * target and an argument, and run() switches on the kind, casts target and argument to the types
 * that branch needs, and passes both to a static helper.
 */
package com.talvario.drivewell.api.database;

import android.content.Intent;

import com.talvario.drivewell.api.pojo.ReverseGeoCodes;
import com.talvario.drivewell.app.DwApp;
import com.talvario.drivewell.managers.DiscountManager;
import com.talvario.sdk.internal.service.Android12ForegroundServiceLauncher;

public final class DeferredCall implements Runnable {

    public final int kind;

    public final Object target;

    public final Object argument;

    public DeferredCall(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                DbAccessLayer.runInsertReverseGeoCodingData((DbAccessLayer) target, (ReverseGeoCodes) argument);
                return;
            case 1:
                DwApp.handleDiscountManager((DwApp) target, (DiscountManager) argument);
                return;
            // Every kind other than 0 and 1 lands here, so any unknown code is still cast to the
            // launcher and Intent types.
            default:
                Android12ForegroundServiceLauncher.launchForegroundService((Android12ForegroundServiceLauncher) target, (Intent) argument);
                return;
        }
    }
}
