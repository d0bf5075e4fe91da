/*
 * Implements one RxJava consumer for three streams, keyed by the selector: 0 casts each item to a
 * String for TOSAcceptanceField's mobile-licence link handler, 1 casts it to a
 * ProcessedTripSummary for LatestTripCardManager, and any other selector passes it uncast to
 * VehiclesManager.storeScoreDisposable.
 */
package com.talvario.drivewell.app.registrationFields;

import com.talvario.drivewell.cards.LatestTripCardManager;
import com.talvario.drivewell.managers.VehiclesManager;
import com.talvario.sdk.types.ProcessedTripSummary;

public final class TosTripVehicleConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final Object target;

    public TosTripVehicleConsumer(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                TOSAcceptanceField.onMobileLicenceLinkClicked((TOSAcceptanceField) obj2, (String) obj);
                return;
            case 1:
                LatestTripCardManager.applyTripSummary((LatestTripCardManager) obj2, (ProcessedTripSummary) obj);
                return;
            // Selectors of 2 or more, and negative ones, all land here.
            default:
                VehiclesManager.storeScoreDisposable((VehiclesManager) obj2, obj);
                return;
        }
    }
}
