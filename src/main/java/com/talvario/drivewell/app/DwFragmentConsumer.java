/*
 * RxJava consumer whose mode decides both the target class and the item type. Mode 0 passes a View
 * to DwFragment.onViewReceived, mode 1 passes a String to
 * LoginRequestPinFragment.invokeLicenseLinkClicked, and any other mode passes a MapTrip to the
 * TripDetailActivity instance's onPostExecute.
 */
package com.talvario.drivewell.app;

import android.view.View;

import com.talvario.sdk.types.MapTrip;

public final class DwFragmentConsumer implements io.reactivex.functions.Consumer {
    public final int mode;
    public final Object target;

    public DwFragmentConsumer(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                DwFragment.onViewReceived((DwFragment) target, (View) value);
                return;
            case 1:
                LoginRequestPinFragment.invokeLicenseLinkClicked((LoginRequestPinFragment) target, (String) value);
                return;
            default:
                ((TripDetailActivity) target).onPostExecute((MapTrip) value);
                return;
        }
    }
}
