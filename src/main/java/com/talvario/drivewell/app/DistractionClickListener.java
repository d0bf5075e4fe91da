/*
 * Routes a view click to one of two fragment handlers by kind, supplying two extra values bound at
 * construction whose types depend on the kind chosen.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.sdk.types.AppAnalyticsScreen;

/** Click listener with two bound arguments; {@code kind} selects the handler. */
public final class DistractionClickListener implements View.OnClickListener {
    public final int kind;
    public final DwFragment target;
    public final Object third;
    public final Object second;

    /**
     * Unlike the kind-first constructors elsewhere, kind comes last here and second precedes
     * third, matching the order the handlers take them.
     */
    public DistractionClickListener(DwFragment dwFragment, Object second, Object third, int kind) {
        this.kind = kind;
        this.target = dwFragment;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        Object third = this.third;
        Object second = this.second;
        DwFragment dwFragment = this.target;
        // Kind 0 reads second and third as two Strings for DistractionSummaryFragment; any other
        // kind reads second as an AppAnalyticsScreen and third as a Dialog, so the constructor
        // arguments must suit the chosen kind or the click throws ClassCastException.
        switch (kind) {
            case 0:
                DistractionSummaryFragment.showPhoneDistractionDialog((DistractionSummaryFragment) dwFragment, (String) second, (String) third, view);
                return;
            default:
                OnboardingLocationPermissionFragment.onEducationalPopupNoClicked((OnboardingLocationPermissionFragment) dwFragment, (AppAnalyticsScreen) second, (Dialog) third, view);
                return;
        }
    }
}
