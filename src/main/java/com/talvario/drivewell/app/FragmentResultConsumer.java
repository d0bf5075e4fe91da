/*
 * RxJava consumer bound to one DwFragment and a kind number. Kind 0 passes a Boolean to
 * DistractionSummaryFragment.onMetricsUpdated, and any other kind passes a String to
 * LoginRequestPinFragment.invokePrivacyLinkClicked. Both the fragment and the emitted value are
 * cast, so they must match the chosen kind.
 */
package com.talvario.drivewell.app;

import io.reactivex.functions.Consumer;

public final class FragmentResultConsumer implements Consumer {
    public final int kind;
    public final DwFragment fragment;

    public FragmentResultConsumer(DwFragment fragment, int i) {
        this.kind = i;
        this.fragment = fragment;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        DwFragment fragment = this.fragment;
        switch (i) {
            case 0:
                DistractionSummaryFragment.onMetricsUpdated((DistractionSummaryFragment) fragment, (Boolean) obj);
                return;
            default:
                LoginRequestPinFragment.invokePrivacyLinkClicked((LoginRequestPinFragment) fragment, (String) obj);
                return;
        }
    }
}
