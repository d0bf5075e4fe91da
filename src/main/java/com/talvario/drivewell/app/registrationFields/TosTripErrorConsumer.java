/*
 * Acts as an RxJava consumer for two streams, chosen by selector: 0 treats each item as a String
 * for TOSAcceptanceField's privacy-policy handler, and any other value treats it as a Throwable
 * for LatestTripCardManager's trip-list error handler. Items of the wrong type throw
 * ClassCastException.
 */
package com.talvario.drivewell.app.registrationFields;

import com.talvario.drivewell.cards.LatestTripCardManager;

public final class TosTripErrorConsumer implements io.reactivex.functions.Consumer {
    public final int selector;
    public final Object target;

    public TosTripErrorConsumer(int i, Object obj) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.selector;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                TOSAcceptanceField.onPrivacyPolicyLinkClicked((TOSAcceptanceField) obj2, (String) obj);
                return;
            default:
                LatestTripCardManager.onTripListError((LatestTripCardManager) obj2, (Throwable) obj);
                return;
        }
    }
}
